/*
 * Binds a layout whose root is a ConstraintLayout. The constructor takes six views but stores only
 * the root and the check box, so those two are the only views this object exposes.
 */
package com.torroro.rag.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityProtocolBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public ActivityProtocolBinding(ConstraintLayout rootLayout,
                                 AppCompatButton disagreeButton,
                                 AppCompatButton agreeButton,
                                 AppCompatCheckBox checkBox,
                                 AppCompatTextView linkText,
                                 AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
  }

  /**
   * Assigned from the constructor's fourth parameter.
   */
  public final AppCompatCheckBox checkBox;

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
