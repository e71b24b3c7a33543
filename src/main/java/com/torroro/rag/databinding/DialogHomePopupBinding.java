package com.torroro.rag.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binding of the home popup (layout dialog_home_popup): close button, picture and the "don't show
 * again" check box. PopupDialogFragment looks the views up itself.
 */
public final class DialogHomePopupBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView close;

  public final AppCompatImageView image;

  public final MaterialCheckBox checkBox;

  public DialogHomePopupBinding(ConstraintLayout root, AppCompatImageView close,
                                AppCompatImageView image, MaterialCheckBox checkBox) {
    this.root = root;
    this.close = close;
    this.image = image;
    this.checkBox = checkBox;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
