/*
 * A bottom-sheet dialog that binds two text inputs and two buttons to the activity-scoped
 * SetUpViewModel. Text from the first input is posted to checkBindPasswordLiveData and text from
 * the second to checkBindCodeLiveData, and each is also kept in a field. A throttled confirm click
 * passes both texts and the dialog's root view to unbindWechatMarket. The dialog dismisses itself
 * when liveData1 emits or when cancel is clicked. The binding is valid only from onCreateView to
 * onDestroyView.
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

import com.torroro.rag.databinding.DialogUnbindWechatBinding;
import com.torroro.rag.viewmodel.SetUpViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import java.util.concurrent.TimeUnit;

public class UnbindWechatDialog extends BottomSheetDialogFragment {
    public static final int defaultState = 0;

    /**
     * Shared per activity through ViewModelProvider, so the LiveData values it holds survive this
     * dialog being closed and reopened.
     */
    public SetUpViewModel viewModel;

    /**
     * Current contents of the two inputs; the textChanges subscriptions write the present text
     * into each one at subscription time.
     */
    public String firstText = "";
    public String secondText= "";

    /**
     * Non-null only while the view exists.
     */
    public DialogUnbindWechatBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout and bind its views; a missing view fails with its resource name
        View view = inflater.inflate(2131624013, container, false);
        // Records the ID about to be looked up, so a failed lookup reports that exact view's
        // resource name.
        int missingId = 2131428516;
        // In this layout the confirm button is looked up before the cancel button, which is the
        // reverse of the order used by the other dialogs in this package.
        AppCompatButton confirmButton = ViewBindings.findChildViewById(view, 2131428516);
        if (confirmButton != null) {
            missingId = 2131428517;
            AppCompatButton cancelButton = ViewBindings.findChildViewById(view, 2131428517);
            if (cancelButton != null) {
                missingId = 2131428518;
                AppCompatEditText firstInput = ViewBindings.findChildViewById(view, 2131428518);
                if (firstInput != null) {
                    missingId = 2131428519;
                    AppCompatEditText secondInput = ViewBindings.findChildViewById(view, 2131428519);
                    if (secondInput != null) {
                        missingId = 2131428520;
                        // The three text views are required to exist but are not stored in the
                        // binding.
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428520) != null) {
                            missingId = 2131428521;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428521) != null) {
                                missingId = 2131428522;
                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428522) != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // Argument order matches the lookups above: root, confirm,
                                    // cancel, first input, second input.
                                    binding = new DialogUnbindWechatBinding(root, confirmButton, cancelButton,
                                            firstInput, secondInput);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only when some lookup returns null, naming the first missing view through
        // missingId.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(requireActivity()).get(SetUpViewModel.class);

        // Any value on liveData1 dismisses the dialog, including a value the activity-scoped view
        // model already holds when this observer becomes active.
        viewModel.liveData1.observe(getViewLifecycleOwner(), result -> {
            UnbindWechatDialog.this.dismiss();
        });

        viewModel.liveData2.observe(getViewLifecycleOwner(), result -> {
        });

        viewModel.liveData3.observe(getViewLifecycleOwner(), result -> {
        });

        // postValue is applied on the main thread afterwards; when several edits post before then,
        // only the last value reaches observers.
        RxTextView.textChanges(binding.firstInput).subscribe(s -> {
            firstText = s.toString();
            viewModel.checkBindPasswordLiveData.postValue(firstText);
        }).isDisposed();

        RxTextView.textChanges(binding.secondInput).subscribe(s -> {
            secondText = s.toString();
            viewModel.checkBindCodeLiveData.postValue(secondText);
        }).isDisposed();

        // throttleFirst passes the first click and then ignores clicks for 1000 ms, so a double
        // tap triggers only one call.
        RxView.clicks(binding.confirmButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(e -> {
                    // The fragment's root view is passed along with the two stored texts.
                    viewModel.unbindWechatMarket(firstText, secondText, view);
                }).isDisposed();

        RxView.clicks(binding.cancelButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    UnbindWechatDialog.this.dismiss();
                }).isDisposed();

    }


}
