/*
 * Bottom sheet that inflates a layout holding a confirm button, a color picker view and a text
 * view, and wires the confirm button once the view exists. onCreateView looks up the three views
 * and fills binding, onViewCreated reads binding, and onDestroyView clears it, so binding holds a
 * value only between view creation and destruction. If any of the three views is missing, creation
 * fails with an exception that names the missing id.
 */
package app.tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.skydoves.colorpickerview.ColorPickerView;

import com.torroro.rag.databinding.DialogColorPickerBinding;
import app.download.list.ClickDispatcher;
import androidx.viewbinding.ViewBindings;

public class ColorPickerSheet extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView and set back to null in onDestroyView, so reading it outside that window
     * gives null.
     */
    public DialogColorPickerBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624072, container, false);
        // missingId always holds the id about to be checked, so when a lookup fails the exception
        // names the first view that was not found.
        int missingId = 2131427556;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131427556);
        if (button != null) {
            missingId = 2131427557;
            ColorPickerView picker = (ColorPickerView) ViewBindings.findChildViewById(view, 2131427557);
            if (picker != null) {
                missingId = 2131427558;
                // The text view must exist for creation to succeed, but it is not passed into the
                // binding.
                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427558) != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new DialogColorPickerBinding(root, button, picker);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding=null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // ClickDispatcher with kind 1 handles the confirm tap; binding is already set because
        // onCreateView returned normally before this callback runs.
        binding.confirmButton.setOnClickListener(new ClickDispatcher(this, 1));
    }
}
