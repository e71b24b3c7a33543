/*
 * A bottom-sheet dialog that binds three text inputs and two buttons to the activity-scoped
 * SetUpViewModel. Each input's text is kept in its own field and also posted to a matching check
 * LiveData, so the view model sees every edit. A throttled confirm click calls changePassword with
 * the three stored texts in first, second, third order. Any value on liveData6 dismisses the
 * dialog, and so does the cancel button. The binding lives from onCreateView to onDestroyView, and
 * the observers and subscriptions in onViewCreated read it.
 */
package com.torroro.rag.view.mine.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.databinding.DialogChangePasswordBinding;
import com.torroro.rag.viewmodel.SetUpViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import java.util.concurrent.TimeUnit;

public class ChangePasswordDialog extends BottomSheetDialogFragment {
    public static final int defaultState = 0;

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this dialog and keeps its
     * LiveData values between openings.
     */
    public SetUpViewModel viewModel;

    /**
     * Mirrors of the three inputs, each overwritten by its textChanges subscription with the
     * current text right after subscribing.
     */
    public String firstText = "";
    public String secondText= "";
    public String thirdText = "";

    /**
     * Set in onCreateView and cleared in onDestroyView; reading it outside that window throws.
     */
    public DialogChangePasswordBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout and bind its views; a missing view fails with its resource name
        View view = inflater.inflate(2131624005, container, false);
        // Updated before every lookup so the exception below can report the resource name of
        // whichever view was not found first.
        int missingId = 2131427520;
        AppCompatButton cancelButton = ViewBindings.findChildViewById(view, 2131427520);
        if (cancelButton != null) {
            missingId = 2131427521;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(view, 2131427521);
            if (confirmButton != null) {
                missingId = 2131427522;
                // thirdInput is looked up before firstInput and secondInput, and the binding
                // constructor below takes them in that same order.
                AppCompatEditText thirdInput = ViewBindings.findChildViewById(view, 2131427522);
                if (thirdInput != null) {
                    missingId = 2131427523;
                    AppCompatEditText firstInput = ViewBindings.findChildViewById(view, 2131427523);
                    if (firstInput != null) {
                        missingId = 2131427524;
                        AppCompatEditText secondInput = ViewBindings.findChildViewById(view, 2131427524);
                        if (secondInput != null) {
                            missingId = 2131427525;
                            // These four text views must exist in the layout, but only their
                            // presence is checked.
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427525) != null) {
                                missingId = 2131427526;
                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427526) != null) {
                                    missingId = 2131427527;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427527) != null) {
                                        missingId = 2131427528;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427528) != null) {
                                            // The cast requires the inflated layout's root to be a
                                            // ConstraintLayout.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new DialogChangePasswordBinding(root, cancelButton,
                                                    confirmButton, thirdInput, firstInput, secondInput);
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
        // Reached only when some lookup returned null; missingId then holds that view's ID.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this, a callback that touches binding would hit null, so only lifecycle-bound
        // observers may use it.
        binding = null;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(requireActivity()).get(SetUpViewModel.class);

        // The empty observers for liveData4 and liveData5 keep those LiveData active while the
        // view is started, but act on nothing.
        viewModel.liveData4.observe(getViewLifecycleOwner(), result -> {
        });

        viewModel.liveData5.observe(getViewLifecycleOwner(), result -> {
        });

        // LiveData delivers its current value to a new active observer, so a value already held by
        // the shared view model also dismisses the dialog once the view starts.
        viewModel.liveData6.observe(getViewLifecycleOwner(), result -> {
            ChangePasswordDialog.this.dismiss();

        });

        // Every keystroke updates the field and posts it; postValue runs on the main thread later
        // and keeps only the last of several quick posts.
        RxTextView.textChanges(binding.firstInput).subscribe(s -> {
            firstText = s.toString();
            viewModel.checkFirstInputLiveData.postValue(firstText);
        }).isDisposed();

        RxTextView.textChanges(binding.secondInput).subscribe(s -> {
            secondText = s.toString();
            viewModel.checkSecondInputLiveData.postValue(secondText);
        }).isDisposed();

        RxTextView.textChanges(binding.thirdInput).subscribe(s -> {
            thirdText = s.toString();
            viewModel.checkThirdInputLiveData.postValue(thirdText);
        }).isDisposed();

        // Clicks within 1000 ms of an accepted one are dropped: taps at 0, 300 and 1100 ms reach
        // the view model at 0 and 1100.
        RxView.clicks(binding.confirmButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(e -> {
                    // The texts come from the fields filled by the input subscriptions, in first,
                    // second, third order.
                    viewModel.changePassword(firstText, secondText, thirdText);
                }).isDisposed();

        RxView.clicks(binding.cancelButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    ChangePasswordDialog.this.dismiss();
                }).isDisposed();

    }


}
