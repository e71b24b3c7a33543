package app.mine.account;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.messaging.s_2;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.R;
import app.databinding.SheetInputBinding;
import app.lifecycle.ProviderUtils;
import app.media3.MediaUtils;
import app.view.ViewUtils;
import app.viewmodel.AccountViewModel;

public class PhoneVerifyDialog extends BottomSheetDialogFragment {
    public SheetInputBinding binding;
    public AccountViewModel viewModel;
    public String firstDraft = "";

    public String secondDraft = "";

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        return new BottomSheetDialog(getContext(), R.style.BottomSheetTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String name;
        View inflate = inflater.inflate(R.layout.sheet_input, container, false);
        int id= R.id.btnAuth;
        AppCompatButton btnAuth = (AppCompatButton) ViewUtils.findChildViewById(id, inflate);
        if (btnAuth != null) {
            // Each lookup assigns id first, so when a view is missing, id holds the ID of the one
            // that failed and the exception names that view.
            AppCompatButton btnNext = (AppCompatButton) ViewUtils.findChildViewById(id = R.id.btnNext, inflate);
            if (btnNext != null) {
                AppCompatEditText etFirst = (AppCompatEditText) ViewUtils.findChildViewById(id = R.id.etFirst, inflate);
                if (etFirst != null) {
                    AppCompatEditText etSecond = (AppCompatEditText) ViewUtils.findChildViewById(id = R.id.etSecond, inflate);
                    if (etSecond != null) {
                        // tvPhone, tvTitle and tvVerifyTitle are not kept in the binding, yet
                        // inflation still throws if any of them is absent from the layout.
                        AppCompatTextView tvPhone = (AppCompatTextView) ViewUtils.findChildViewById(id = R.id.tvPhone, inflate);
                        if (tvPhone != null) {
                            AppCompatTextView tvTitle = (AppCompatTextView) ViewUtils.findChildViewById(id = R.id.tvTitle, inflate);
                            if (tvTitle != null) {
                                AppCompatTextView tvVerifyTitle = (AppCompatTextView) ViewUtils.findChildViewById(id = R.id.tvVerifyTitle, inflate);
                                if (tvVerifyTitle != null) {
                                    binding = new SheetInputBinding((ConstraintLayout) inflate, btnAuth, btnNext, etFirst, etSecond);
                                    return inflate;
                                }
                            }
                        }
                    }
                }
            }
        }
        name = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding refers to the destroyed view hierarchy, so it is only non-null between
        // onCreateView and onDestroyView.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Activity-scoped view model lookup under the default provider key
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullParameter(activity, "owner");
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(factory, "factory");
        s_2 provider = ProviderUtils.createProvider(extras, "defaultCreationExtras", store, factory, extras);
        KClass kClass = Reflection.getOrCreateKotlinClass(AccountViewModel.class);
        String canonicalName = MediaUtils.canonicalName(kClass);
        // Local and anonymous classes have no canonical name, so no key can be built for them.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Using the activity's store and the same key format the default provider builds returns
        // the one AccountViewModel instance shared with anything else in this activity that
        // requests it by class.
        AccountViewModel accountViewModel = (AccountViewModel) provider.r(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        this.viewModel = accountViewModel;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed even
        // if the fragment instance survives.
        accountViewModel.authState.observe(lifecycleOwner, new PhoneVerifyObserver(this, 0));
        this.viewModel.verifyState.observe(getViewLifecycleOwner(), new PhoneVerifyObserver(this, 1));
        this.viewModel.messageText.observe(getViewLifecycleOwner(), new PhoneVerifyObserver(this, 2));
        RxTextView.textChanges(this.binding.etFirst).subscribe(new PhoneVerifyConsumer(this, 0)).isDisposed();
        RxTextView.textChanges(this.binding.etSecond).subscribe(new PhoneVerifyConsumer(this, 1)).isDisposed();
        Observable<Unit> authClicks = RxView.clicks(this.binding.btnAuth);
        // throttleFirst passes the first click and drops the rest for the next 1000 ms. For
        // example, taps at 0, 300 and 1200 ms give two events.
        authClicks.throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new PhoneVerifyConsumer(this, 2)).isDisposed();
        RxView.clicks(this.binding.btnNext).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new PhoneVerifyConsumer(this, 3)).isDisposed();
    }

}
