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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.messaging.s_2;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import app.events.ClickEvent;
import app.media3.MediaUtils;
import app.mine.viewmodel.AccountViewModel;
import playback.metrics.ChangePasswordBinding;
import runtime.ClassRef;
import runtime.ClassRefs;
import runtime.NullChecks;
import viewutil.ViewFinder;
import vmextras.ExtrasBundle;
import vmsupport.ProviderFactory;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Bottom-sheet form for changing the password. The three password fields start as empty strings,
 * so reading them before any text change gives "" rather than null.
 */
public class ChangePasswordDialog extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    public ChangePasswordBinding binding;

    public AccountViewModel viewModel;

    public String oldPassword = "";
    public String newPassword = "";
    public String confirmPassword = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Wraps the content in a bottom sheet dialog built with the given theme resource.
        return new BottomSheetDialog(getContext(), 2132148526);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624071, container, false);
        // 记录当前查找的控件 ID，缺失时用于报错
        int missingId = 2131427544;
        // Each lookup is nested so the first missing view stops the search. missingId is updated
        // before every lookup, so it always names the view that failed. The four text views are
        // only checked for presence and are not kept in the binding.
        AppCompatButton submitButton = (AppCompatButton) ViewFinder.findChildViewById(2131427544, view);
        if (submitButton != null) {
            missingId = 2131427545;
            AppCompatButton codeButton = (AppCompatButton) ViewFinder.findChildViewById(2131427545, view);
            if (codeButton != null) {
                missingId = 2131427546;
                AppCompatEditText confirmPasswordInput = (AppCompatEditText) ViewFinder.findChildViewById(2131427546, view);
                if (confirmPasswordInput != null) {
                    missingId = 2131427547;
                    AppCompatEditText oldPasswordInput = (AppCompatEditText) ViewFinder.findChildViewById(2131427547, view);
                    if (oldPasswordInput != null) {
                        missingId = 2131427548;
                        AppCompatEditText newPasswordInput = (AppCompatEditText) ViewFinder.findChildViewById(2131427548, view);
                        if (newPasswordInput != null) {
                            missingId = 2131427549;
                            if ((AppCompatTextView) ViewFinder.findChildViewById(2131427549, view) != null) {
                                missingId = 2131427550;
                                if ((AppCompatTextView) ViewFinder.findChildViewById(2131427550, view) != null) {
                                    missingId = 2131427551;
                                    if ((AppCompatTextView) ViewFinder.findChildViewById(2131427551, view) != null) {
                                        missingId = 2131427552;
                                        if ((AppCompatTextView) ViewFinder.findChildViewById(2131427552, view) != null) {
                                            // The inflated root must be a ConstraintLayout; any
                                            // other root type fails here with a
                                            // ClassCastException.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new ChangePasswordBinding(root, submitButton, codeButton,
                                                    confirmPasswordInput, oldPasswordInput, newPasswordInput);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name of that ID goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view tree be collected while the fragment instance
        // lives on. Nothing may touch binding after this point until a new view is created.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 获取 Activity 范围内共享的 ViewModel
        FragmentActivity activity = requireActivity();
        NullChecks.checkParameter(activity, "owner");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        ExtrasBundle extras = activity.getDefaultViewModelCreationExtras();
        NullChecks.checkParameter(viewModelStore, "store");
        NullChecks.checkParameter(factory, "factory");
        s_2 provider = ProviderFactory.create(extras, "defaultCreationExtras", viewModelStore, factory, extras);
        ClassRef modelClass = ClassRefs.get(AccountViewModel.class);
        String qualifiedName = MediaUtils.getQualifiedName(modelClass);
        // A local or anonymous class has no qualified name, so it cannot form the store key and is
        // rejected.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default-key prefix plus the class's qualified name. Every lookup of
        // AccountViewModel through this activity's store therefore returns one shared instance.
        viewModel = (AccountViewModel) provider.r(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        // These observers are bound to the view lifecycle, so updates stop once the view is
        // destroyed and binding becomes null.
        viewModel.codeButtonText.observe(getViewLifecycleOwner(), new ChangePasswordObserver(this, 0));
        viewModel.codeButtonEnabled.observe(getViewLifecycleOwner(), new ChangePasswordObserver(this, 1));
        viewModel.confirmButtonEnabled.observe(getViewLifecycleOwner(), new ChangePasswordObserver(this, 2));

        // textChanges emits the current text as soon as it is subscribed, so each field is filled
        // from the initial content even before the user types.
        RxTextView.textChanges((AppCompatEditText) binding.oldPasswordInput)
                .subscribe(new ChangePasswordActionHandler(this, 0)).isDisposed();
        RxTextView.textChanges((AppCompatEditText) binding.newPasswordInput)
                .subscribe(new ChangePasswordActionHandler(this, 1)).isDisposed();
        RxTextView.textChanges((AppCompatEditText) binding.confirmPasswordInput)
                .subscribe(new ChangePasswordActionHandler(this, 2)).isDisposed();
        Observable<ClickEvent> codeClicks = RxView.clicks((AppCompatButton) binding.codeButton);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // throttleFirst passes the first tap and drops any further taps for 1000 ms. A burst of
        // taps within one second is handled once.
        codeClicks.throttleFirst(1000L, unit)
                .subscribe(new ChangePasswordActionHandler(this, 3)).isDisposed();
        RxView.clicks((AppCompatButton) binding.submitButton)
                .throttleFirst(1000L, unit)
                .subscribe(new ChangePasswordActionHandler(this, 4)).isDisposed();
    }
}
