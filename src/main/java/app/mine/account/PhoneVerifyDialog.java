/*
 * Shows a bottom sheet with two text fields and two buttons, driven by a SetUpViewModel scoped to
 * the activity. onCreateView inflates the layout, checks that each required child view exists and
 * builds the binding, or throws if one is missing. onViewCreated then observes three view-model
 * values and subscribes to text changes and throttled clicks, giving each subscriber this fragment
 * and an index. The binding is usable only between onCreateView and onDestroyView.
 */
package app.mine.account;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.R;
import com.torroro.rag.databinding.SheetInputBinding;
import com.torroro.rag.viewmodel.SetUpViewModel;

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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;


public class PhoneVerifyDialog extends BottomSheetDialogFragment {
    /**
     * Assigned in onCreateView, read in onViewCreated and set back to null in onDestroyView.
     */
    public SheetInputBinding binding;
    public SetUpViewModel viewModel;
    public String firstDraft = "";

    public String secondDraft = "";

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Supplies a BottomSheetDialog with the app's sheet style in place of the default dialog.
        return new BottomSheetDialog(getContext(), R.style.BottomSheetTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String name;
        View inflate = inflater.inflate(R.layout.sheet_input, container, false);
        // id is reassigned before each lookup, so on failure it holds the first missing view; for
        // example, if etSecond is absent, id is R.id.etSecond and the exception names it.
        int id= R.id.btnAuth;
        AppCompatButton btnAuth = (AppCompatButton) ViewBindings.findChildViewById(inflate, id);
        if (btnAuth != null) {
            AppCompatButton btnNext = (AppCompatButton) ViewBindings.findChildViewById(inflate, id = R.id.btnNext);
            if (btnNext != null) {
                AppCompatEditText etFirst = (AppCompatEditText) ViewBindings.findChildViewById(inflate, id = R.id.etFirst);
                if (etFirst != null) {
                    AppCompatEditText etSecond = (AppCompatEditText) ViewBindings.findChildViewById(inflate, id = R.id.etSecond);
                    if (etSecond != null) {
                        AppCompatTextView tvPhone = (AppCompatTextView) ViewBindings.findChildViewById(inflate, id = R.id.tvPhone);
                        if (tvPhone != null) {
                            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(inflate, id = R.id.tvTitle);
                            if (tvTitle != null) {
                                AppCompatTextView tvVerifyTitle = (AppCompatTextView) ViewBindings.findChildViewById(inflate, id = R.id.tvVerifyTitle);
                                if (tvVerifyTitle != null) {
                                    // tvPhone, tvTitle and tvVerifyTitle must exist for this line
                                    // to be reached, yet only the root, both buttons and both text
                                    // fields go into the binding.
                                    binding = new SheetInputBinding((ConstraintLayout) inflate, btnAuth, btnNext, etFirst, etSecond);
                                    return inflate;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        name = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone, since the fragment object can outlive
        // its view.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Activity-scoped view model lookup under the default provider key
        FragmentActivity activity = requireActivity();
        SetUpViewModel accountViewModel = new ViewModelProvider(activity).get(SetUpViewModel.class);
        this.viewModel = accountViewModel;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Observing with the view lifecycle owner stops updates when the view is destroyed and
        // avoids stacking observers if the view is recreated.
        accountViewModel.codeButtonText.observe(lifecycleOwner, new BindPhoneObserver(this, 0));
        this.viewModel.codeButtonEnabled.observe(getViewLifecycleOwner(), new BindPhoneObserver(this, 1));
        this.viewModel.confirmButtonEnabled.observe(getViewLifecycleOwner(), new BindPhoneObserver(this, 2));
        // RxBinding's textChanges emits the field's current text on subscribe, then every later
        // edit.
        RxTextView.textChanges(this.binding.etFirst).subscribe(new BindPhoneClickHandler(this, 0)).isDisposed();
        RxTextView.textChanges(this.binding.etSecond).subscribe(new BindPhoneClickHandler(this, 1)).isDisposed();
        Observable<Unit> authClicks = RxView.clicks(this.binding.btnAuth);
        // throttleFirst passes the first click and drops others for the next 1000 ms; clicks at 0,
        // 400 and 1200 ms deliver only those at 0 and 1200.
        authClicks.throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new BindPhoneClickHandler(this, 2)).isDisposed();
        RxView.clicks(this.binding.btnNext).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new BindPhoneClickHandler(this, 3)).isDisposed();
    }

}
