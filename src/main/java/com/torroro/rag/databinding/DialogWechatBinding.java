package com.torroro.rag.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the WeChat customer-service dialog (layout dialog_wechat): close button, QR code and
 * the WeChat id. WechatDialog looks the views up itself.
 */
public final class DialogWechatBinding implements ViewBinding {
  public final FrameLayout root;

  public final ImageView closeImage;

  public final ImageView codeImage;

  public final TextView text;

  public DialogWechatBinding(FrameLayout root, ImageView closeImage, ImageView codeImage, TextView text) {
    this.root = root;
    this.closeImage = closeImage;
    this.codeImage = codeImage;
    this.text = text;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
