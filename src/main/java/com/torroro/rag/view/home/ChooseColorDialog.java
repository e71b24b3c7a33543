/*
 * Shows a bottom sheet with a color picker and one button. onCreateView inflates the layout,
 * checks each required child by id and builds the binding from the button and the picker, throwing
 * if any child is absent. onViewCreated then attaches the button's click listener through that
 * binding, and onDestroyView clears it. The binding is therefore usable only between view creation
 * and view destruction.
 */
package com.torroro.rag.view.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.b_2;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.databinding.DialogChooseColorBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.skydoves.colorpickerview.ColorPickerView;

public class ChooseColorDialog extends BottomSheetDialogFragment {
    public static final int DEFAULT_COLOR = 0;

    public DialogChooseColorBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624006, container, false);
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // below names that view.
        int id = 2131427531;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131427531);
        if (button != null) {
            id = 2131427532;
            ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(view, 2131427532);
            if (colorPickerView != null) {
                id = 2131427533;
                // This view is only required to be present in the layout
                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427533) != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new DialogChooseColorBinding(root, button, colorPickerView);
                    return root;
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the numeric id
        // into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so dropping the binding releases the destroyed view
        // hierarchy; any access after this point sees null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Depends on onCreateView having set binding, which the fragment lifecycle guarantees
        // before this call.
        binding.button.setOnClickListener(new b_2(this, 2));
    }
}
