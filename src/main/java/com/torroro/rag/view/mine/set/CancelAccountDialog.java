/*
 * A bottom-sheet dialog that builds its own view binding and then links two text inputs and two
 * buttons to the activity-scoped SetUpViewModel. Every edit to an input is stored in a field and
 * posted to a view-model LiveData, while liveData7 and liveData8 switch the confirm button on or
 * off. A confirm click, throttled to one per second, passes both stored texts to cancelAccount,
 * and a cancel click dismisses the dialog. onViewCreated depends on onCreateView having set the
 * binding, and onDestroyView clears it.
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

import com.torroro.rag.databinding.DialogCancelAccountBinding;
import com.torroro.rag.viewmodel.SetUpViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import java.util.concurrent.TimeUnit;

public class CancelAccountDialog extends BottomSheetDialogFragment {
    public static final int defaultState = 0;

    /**
     * Activity-scoped view model assigned in onViewCreated; any other fragment of the same
     * activity that asks for SetUpViewModel gets this same instance.
     */
    public SetUpViewModel viewModel;

    /**
     * Latest text of firstInput; textChanges emits the current text on subscription, so this
     * starting value is replaced as soon as onViewCreated runs.
     */
    public String firstText = "";
    public String secondText= "";

    /**
     * Holds the views only between onCreateView and onDestroyView, and is null outside that span.
     */
    public DialogCancelAccountBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout and bind its views; a missing view fails with its resource name
        View view = inflater.inflate(2131624004, container, false);
        // Each ID is stored here just before its lookup, so when the chain stops at a null result
        // this names the first view that was not found.
        int missingId = 2131427499;
        AppCompatButton cancelButton = ViewBindings.findChildViewById(view, 2131427499);
        if (cancelButton != null) {
            missingId = 2131427500;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(view, 2131427500);
            if (confirmButton != null) {
                missingId = 2131427501;
                AppCompatEditText firstInput = ViewBindings.findChildViewById(view, 2131427501);
                if (firstInput != null) {
                    missingId = 2131427502;
                    AppCompatEditText secondInput = ViewBindings.findChildViewById(view, 2131427502);
                    if (secondInput != null) {
                        missingId = 2131427503;
                        // The four text views are only checked for presence; their references are
                        // not kept in the binding.
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427503) != null) {
                            missingId = 2131427504;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427504) != null) {
                                missingId = 2131427505;
                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427505) != null) {
                                    missingId = 2131427506;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427506) != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // Argument order must match the binding's constructor:
                                        // root, cancel button, confirm button, first input, second
                                        // input.
                                        binding = new DialogCancelAccountBinding(root, cancelButton, confirmButton,
                                                firstInput, secondInput);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the binding lets the destroyed views be released; observers registered with the
        // view lifecycle owner stop at this same point.
        binding = null;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(requireActivity()).get(SetUpViewModel.class);

        // liveData7 and liveData8 both set enabled and selected together, so the value posted most
        // recently to either one decides the confirm button's state.
        viewModel.liveData7.observe(getViewLifecycleOwner(), state -> {
            binding.confirmButton.setEnabled(state);
            binding.confirmButton.setSelected(state);
        });

        viewModel.liveData8.observe(getViewLifecycleOwner(), state -> {
            binding.confirmButton.setEnabled(state);
            binding.confirmButton.setSelected(state);
        });

        viewModel.liveData9.observe(getViewLifecycleOwner(), state -> {
        });

        // postValue hands the text to the main thread later, and if several edits post before it
        // runs, only the newest is delivered.
        RxTextView.textChanges(binding.firstInput).subscribe(s -> {
            firstText = s.toString();
            viewModel.checkSecondInputNullLiveData.postValue(firstText);
        }).isDisposed();

        RxTextView.textChanges(binding.secondInput).subscribe(s -> {
            secondText = s.toString();
            viewModel.checkSecondInputLiveData.postValue(secondText);
        }).isDisposed();

        // throttleFirst lets a click through and drops any others for the next 1000 ms: clicks at
        // 0, 400 and 1200 ms give calls at 0 and 1200.
        RxView.clicks(binding.confirmButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(e -> {
                    // Uses the texts stored by the input subscriptions rather than reading the
                    // inputs again.
                    viewModel.cancelAccount(firstText, secondText);
                }).isDisposed();

        RxView.clicks(binding.cancelButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    CancelAccountDialog.this.dismiss();
                }).isDisposed();

    }


}
