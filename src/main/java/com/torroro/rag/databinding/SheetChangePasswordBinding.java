/*
 * Keeps the change-password sheet's views in final fields that the constructor sets once. These
 * are the send-code and submit buttons and the code, new password and confirm inputs. getRoot
 * returns the sheet's ConstraintLayout.
 */
package com.torroro.rag.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the change-password sheet (layout sheet_change_password): SMS code, new password twice.
 */
public final class SheetChangePasswordBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final AppCompatButton submitButton;
  public final AppCompatButton codeButton;
  public final AppCompatEditText confirmPasswordInput;
  public final AppCompatEditText codeInput;
  public final AppCompatEditText newPasswordInput;

  /**
   * The three inputs come in the order confirmation, code, new password, which is not the order
   * the sheet shows them in. All three are AppCompatEditText, so a call in screen order compiles
   * but swaps the fields being compared.
   */
  public SheetChangePasswordBinding(ConstraintLayout root, AppCompatButton submitButton, AppCompatButton codeButton, AppCompatEditText confirmPasswordInput, AppCompatEditText codeInput, AppCompatEditText newPasswordInput) {
    this.root = root;
    this.submitButton = submitButton;
    this.codeButton = codeButton;
    this.confirmPasswordInput = confirmPasswordInput;
    this.codeInput = codeInput;
    this.newPasswordInput = newPasswordInput;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
