/*
 * Keeps the recharge sheet's views in final fields that the constructor sets once. getRoot returns
 * the root ConstraintLayout as a View.
 */
package com.torroro.rag.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the recharge sheet (layout dialog_recharge): three pay buttons and the title.
 * RechargeDialog looks the views up itself.
 */
public final class DialogRechargeBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatButton huabei;

  public final AppCompatButton weixin;

  public final AppCompatButton alipay;

  public final AppCompatTextView title;

  /**
   * huabei, weixin and alipay are all AppCompatButton, so only the argument order decides which
   * field holds which button. A swap compiles and attaches each field to the wrong button.
   */
  public DialogRechargeBinding(ConstraintLayout root, AppCompatButton huabei, AppCompatButton weixin,
                               AppCompatButton alipay, AppCompatTextView title) {
    this.root = root;
    this.huabei = huabei;
    this.weixin = weixin;
    this.alipay = alipay;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
