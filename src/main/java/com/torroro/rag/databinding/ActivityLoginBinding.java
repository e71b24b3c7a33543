/*
 * Keeps the root ConstraintLayout given to the constructor and returns it from getRoot as the
 * binding's root view.
 */
package com.torroro.rag.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public ActivityLoginBinding(ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
