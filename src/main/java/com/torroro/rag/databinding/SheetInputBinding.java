/*
 * Keeps the phone and SMS code sheet's views in final fields that the constructor sets once.
 * btnAuth is the send-code button and btnNext the confirm button. etFirst and etSecond are the two
 * inputs, and getRoot returns the sheet's ConstraintLayout.
 */
package com.torroro.rag.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the phone + SMS code sheet (layout sheet_input): send-code and confirm buttons, two inputs.
 */
public final class SheetInputBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final AppCompatButton btnAuth;
  public final AppCompatButton btnNext;
  public final AppCompatEditText etFirst;
  public final AppCompatEditText etSecond;

  /**
   * Both buttons, and both inputs, share a type, so only their position in the call tells btnAuth
   * from btnNext and etFirst from etSecond.
   */
  public SheetInputBinding(ConstraintLayout root, AppCompatButton btnAuth, AppCompatButton btnNext, AppCompatEditText etFirst, AppCompatEditText etSecond) {
    this.root = root;
    this.btnAuth = btnAuth;
    this.btnNext = btnNext;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
