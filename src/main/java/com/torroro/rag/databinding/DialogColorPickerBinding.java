/*
 * Holds the colour dialog's root, confirm button and picker in final fields filled once by the
 * constructor. getRoot returns the ConstraintLayout without a cast.
 */
package com.torroro.rag.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.skydoves.colorpickerview.ColorPickerView;

/**
 * View binding of layout/dialog_color_picker.xml (the views its screen looks up).
 */
public final class DialogColorPickerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton confirmButton;
    /**
     * The skydoves ColorPickerView reports colours through its own listener and getters. The
     * binding only stores the reference.
     */
    public final ColorPickerView colorPicker;

    public DialogColorPickerBinding(ConstraintLayout root, MaterialButton confirmButton, ColorPickerView colorPicker) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.colorPicker = colorPicker;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
