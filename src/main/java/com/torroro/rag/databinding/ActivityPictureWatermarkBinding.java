/*
 * Bundles the watermark screen's views into final fields that the constructor fills once and
 * nothing replaces. getRoot returns the NestedScrollView that wraps them. The binding holds no
 * state beyond those references and reads no view values.
 */
package com.torroro.rag.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/activity_picture_watermark.xml (the views its screen looks up).
 */
public final class ActivityPictureWatermarkBinding implements ViewBinding {
    public final NestedScrollView root;
    public final AppCompatButton clearButton;
    public final AppCompatButton exportButton;
    public final AppCompatButton previewButton;
    public final AppCompatEditText opacityInput;
    public final AppCompatEditText textInput;
    public final AppCompatImageView colorPreview;
    public final AppCompatImageView preview;
    /**
     * offsetCheckBox is a SwitchCompat, so its state is read with isChecked and changes arrive
     * through a CompoundButton listener like any switch.
     */
    public final SwitchCompat offsetCheckBox;

    /**
     * Three AppCompatButton, two AppCompatEditText and two AppCompatImageView parameters sit side
     * by side. Arguments in the wrong order therefore still compile but bind, for example, the
     * export button to clearButton.
     */
    public ActivityPictureWatermarkBinding(NestedScrollView root, AppCompatButton clearButton, AppCompatButton exportButton, AppCompatButton previewButton, AppCompatEditText opacityInput, AppCompatEditText textInput, AppCompatImageView colorPreview, AppCompatImageView preview, SwitchCompat offsetCheckBox) {
        this.root = root;
        this.clearButton = clearButton;
        this.exportButton = exportButton;
        this.previewButton = previewButton;
        this.opacityInput = opacityInput;
        this.textInput = textInput;
        this.colorPreview = colorPreview;
        this.preview = preview;
        this.offsetCheckBox = offsetCheckBox;
    }

    /**
     * Covariant override: callers receive the NestedScrollView itself, with no cast.
     */
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
