/*
 * Holds the sign-up screen's views in public, non-final fields that the owner assigns one by one.
 * There is no constructor, so the binding is only usable after each field has been set.
 */
package com.torroro.rag.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the sign-up screen (layout fragment_signup), filled in field by field by SignupFragment.
 */
public final class FragmentSignupBinding implements ViewBinding {
  /**
   * Every field starts as null and stays null until it is assigned, so any view read before its
   * assignment is null.
   */
  public NestedScrollView root;
  public AppCompatButton btnMobile;
  public AppCompatButton btnWechat;
  public AppCompatCheckBox cbAgreement;
  public AppCompatEditText etMobile;
  public AppCompatEditText etPassword;
  public AppCompatEditText etVerifyCode;
  public AppCompatImageButton ibtnClose;
  public AppCompatTextView tvGetVerify;
  public AppCompatTextView firstLinkView;
  public AppCompatTextView secondLinkView;
  public AppCompatTextView thirdLinkView;

  /**
   * Returns whatever root holds at the time of the call, which is null if root has not been set
   * yet.
   */
  @Override
  public final View getRoot() {
    return root;
  }
}
