/*
 * Shows a bottom sheet for changing the password, built by checking each view of the inflated
 * layout by hand and wiring it to a view model shared through the hosting activity. onCreateView
 * builds the binding, onViewCreated uses it to attach three LiveData observers and five Rx
 * handlers, and onDestroyView drops it, so the binding is only valid between those two points.
 * Every observer and handler receives this dialog plus a kind number, and the two click streams
 * are throttled to one event per second.
 */
package app.mine.account;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.SheetChangePasswordBinding;
import com.torroro.rag.viewmodel.SetUpViewModel;
import kotlin.Unit;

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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;


import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class ChangePasswordDialog extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and set back to null in onDestroyView, so it is null outside the view's
     * lifetime.
     */
    public SheetChangePasswordBinding binding;

    public SetUpViewModel viewModel;

    /**
     * These fields start as empty strings rather than null.
     */
    public String verifyCode = "";
    public String newPassword = "";
    public String confirmPassword = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Wraps the sheet in a BottomSheetDialog created with a theme resource id.
        return new BottomSheetDialog(getContext(), 2132148526);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624071, container, false);
        // 记录当前查找的控件 ID，缺失时用于报错
        int missingId = 2131427544;
        // Every lookup must succeed. The first one that returns null leaves its id in missingId
        // and falls through to the exception below.
        AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131427544);
        if (submitButton != null) {
            missingId = 2131427545;
            AppCompatButton codeButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131427545);
            if (codeButton != null) {
                missingId = 2131427546;
                AppCompatEditText confirmPasswordInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131427546);
                if (confirmPasswordInput != null) {
                    missingId = 2131427547;
                    AppCompatEditText codeInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131427547);
                    if (codeInput != null) {
                        missingId = 2131427548;
                        AppCompatEditText newPasswordInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131427548);
                        if (newPasswordInput != null) {
                            missingId = 2131427549;
                            // These four text views must exist, but they are not kept in the
                            // binding.
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427549) != null) {
                                missingId = 2131427550;
                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427550) != null) {
                                    missingId = 2131427551;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427551) != null) {
                                        missingId = 2131427552;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427552) != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top-level view must be one.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new SheetChangePasswordBinding(root, submitButton, codeButton,
                                                    confirmPasswordInput, codeInput, newPasswordInput);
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
        // The message names the first missing view. For example, if the code button is absent,
        // missingId still holds the second id when the chain stops, and that id's resource name is
        // reported.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment keeps no views after they are destroyed. Code that reads binding
        // later finds null.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 获取 Activity 范围内共享的 ViewModel
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so any fragment that asks the same activity gets this same
        // SetUpViewModel instance and its button state.
        viewModel = new ViewModelProvider(activity).get(SetUpViewModel.class);

        // Observers tied to the view lifecycle are removed when that lifecycle ends, before
        // binding is cleared.
        viewModel.codeButtonText.observe(getViewLifecycleOwner(), new ChangePasswordObserver(this, 0));
        viewModel.codeButtonEnabled.observe(getViewLifecycleOwner(), new ChangePasswordObserver(this, 1));
        viewModel.confirmButtonEnabled.observe(getViewLifecycleOwner(), new ChangePasswordObserver(this, 2));

        // Kinds 0 to 2 receive text from the code, new password and confirm inputs. textChanges
        // also emits the current text on subscription, so each handler starts with the field's
        // initial content.
        RxTextView.textChanges((AppCompatEditText) binding.codeInput)
                .subscribe(new ChangePasswordActionHandler(this, 0)).isDisposed();
        RxTextView.textChanges((AppCompatEditText) binding.newPasswordInput)
                .subscribe(new ChangePasswordActionHandler(this, 1)).isDisposed();
        RxTextView.textChanges((AppCompatEditText) binding.confirmPasswordInput)
                .subscribe(new ChangePasswordActionHandler(this, 2)).isDisposed();
        Observable<Unit> codeClicks = RxView.clicks((AppCompatButton) binding.codeButton);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // throttleFirst passes the first click and drops the others for 1000 ms. For example, taps
        // at 0, 300 and 1100 ms deliver only the ones at 0 and 1100.
        codeClicks.throttleFirst(1000L, unit)
                .subscribe(new ChangePasswordActionHandler(this, 3)).isDisposed();
        // Kind 4 handles submit, with the same one-second throttle.
        RxView.clicks((AppCompatButton) binding.submitButton)
                .throttleFirst(1000L, unit)
                .subscribe(new ChangePasswordActionHandler(this, 4)).isDisposed();
    }
}
