/*
 * Gathers the doodle screen's views into final fields that the constructor sets once. The fields
 * hold the picture, the drawing overlay, the colour picker and the save button. getRoot returns
 * the root as a ConstraintLayout.
 */
package com.torroro.rag.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.skydoves.colorpickerview.ColorPickerView;
import com.torroro.rag.model.util.doodle.DoodleView;

/**
 * View binding of layout/activity_picture_doodle.xml (the views its screen looks up).
 */
public final class ActivityPictureDoodleBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton saveButton;
    public final ConstraintLayout frame;
    public final ColorPickerView colorPicker;
    public final DoodleView doodleView;
    public final AppCompatImageView pictureView;

    /**
     * root and frame are both ConstraintLayout, so swapping those two arguments still compiles but
     * wires the wrong layout to each field.
     */
    public ActivityPictureDoodleBinding(ConstraintLayout root, AppCompatButton saveButton, ConstraintLayout frame, ColorPickerView colorPicker, DoodleView doodleView, AppCompatImageView pictureView) {
        this.root = root;
        this.saveButton = saveButton;
        this.frame = frame;
        this.colorPicker = colorPicker;
        this.doodleView = doodleView;
        this.pictureView = pictureView;
    }

    /**
     * The return type narrows ViewBinding's View to ConstraintLayout, a covariant override, so
     * callers get the concrete layout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
