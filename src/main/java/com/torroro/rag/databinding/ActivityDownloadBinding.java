/*
 * ViewBinding type holding no views; its only member is getRoot.
 */
package com.torroro.rag.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityDownloadBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
