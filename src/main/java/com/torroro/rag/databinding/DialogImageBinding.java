package com.torroro.rag.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the image dialog (layout dialog_image): close button and picture.
 * ImageDialogFragment looks the views up itself.
 */
public final class DialogImageBinding implements ViewBinding {
  public final FrameLayout root;

  public final ImageView close;

  public final ImageView image;

  public DialogImageBinding(FrameLayout root, ImageView close, ImageView image) {
    this.root = root;
    this.close = close;
    this.image = image;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
