/*
 * One binding type shared by two login layouts, so its names are generic. firstButton,
 * secondButton, firstInput, secondInput and linkText mean whatever views the builder passed from
 * the layout it inflated. getRoot returns that layout's ConstraintLayout.
 */
package com.torroro.rag.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the two login tabs (layouts fragment_verify_code_login and fragment_password_login): two buttons, two inputs and a link.
 */
public final class PhoneFormBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final AppCompatButton firstButton;
  public final AppCompatButton secondButton;
  public final AppCompatEditText firstInput;
  public final AppCompatEditText secondInput;
  public final AppCompatTextView linkText;

  /**
   * Code that uses this binding must know which of the two layouts it was built from. The same
   * field holds a different view in each layout, and nothing here records which one was used.
   */
  public PhoneFormBinding(ConstraintLayout root, AppCompatButton firstButton, AppCompatButton secondButton, AppCompatEditText firstInput, AppCompatEditText secondInput, AppCompatTextView linkText) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.linkText = linkText;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
