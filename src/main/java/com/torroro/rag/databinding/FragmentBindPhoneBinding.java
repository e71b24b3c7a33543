/*
 * Keeps the bind-phone screen's views in final fields that the constructor sets once. getRoot
 * returns the scroll view at the top of the layout, which is the view a ViewBinding user adds to
 * the screen.
 */
package com.torroro.rag.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the bind-phone screen after a WeChat login (layout fragment_bind_phone).
 */
public final class FragmentBindPhoneBinding implements ViewBinding {
  public final NestedScrollView root;
  public final AppCompatButton submitButton;
  public final AppCompatButton sendCodeButton;
  public final AppCompatEditText phoneInput;
  public final AppCompatEditText codeInput;
  public final AppCompatImageButton backButton;

  /**
   * Arguments bind by position only. The two buttons share a type and so do the two inputs, so
   * swapping submitButton with sendCodeButton, or phoneInput with codeInput, still compiles but
   * wires each handler to the wrong view.
   */
  public FragmentBindPhoneBinding(NestedScrollView root, AppCompatButton submitButton, AppCompatButton sendCodeButton, AppCompatEditText phoneInput, AppCompatEditText codeInput, AppCompatImageButton backButton) {
    this.root = root;
    this.submitButton = submitButton;
    this.sendCodeButton = sendCodeButton;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.backButton = backButton;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
