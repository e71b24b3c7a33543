/*
 * Keeps the root ConstraintLayout and a FrameLayout container passed to the constructor. getRoot
 * returns the root, and the container is exposed as a public field.
 */
package com.torroro.rag.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityWelcomeBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public ActivityWelcomeBinding(ConstraintLayout rootLayout,
                                FrameLayout container) {
    this.rootLayout = rootLayout;
    this.container = container;
  }

  public final FrameLayout container;

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
