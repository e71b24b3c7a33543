/*
 * Keeps the forgot-password screen's views in final fields that the constructor sets once. getRoot
 * returns the scroll view that wraps the whole form.
 */
package com.torroro.rag.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the forgot-password screen (layout fragment_forgot_password).
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  public final NestedScrollView root;
  public final AppCompatButton submitButton;
  public final AppCompatButton sendCodeButton;
  public final AppCompatEditText codeInput;
  public final AppCompatEditText emailInput;
  public final AppCompatEditText passwordInput;
  public final AppCompatImageButton backButton;

  /**
   * The three AppCompatEditText parameters come in the order code, email, password, not in the
   * form's reading order. A call written in screen order compiles but puts the email box into
   * codeInput, so keep this order when building the binding.
   */
  public FragmentForgotPasswordBinding(NestedScrollView root, AppCompatButton submitButton, AppCompatButton sendCodeButton, AppCompatEditText codeInput, AppCompatEditText emailInput, AppCompatEditText passwordInput, AppCompatImageButton backButton) {
    this.root = root;
    this.submitButton = submitButton;
    this.sendCodeButton = sendCodeButton;
    this.codeInput = codeInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.backButton = backButton;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
