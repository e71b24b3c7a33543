package com.torroro.rag.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Keeps the root layout and the bottom navigation view. getRoot returns the root, never the
 * navigation view.
 */
public final class ActivityMainBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public ActivityMainBinding(ConstraintLayout rootLayout,
                             BottomNavigationView bottomNavigation) {
    this.rootLayout = rootLayout;
    this.bottomNavigation = bottomNavigation;
  }

  public final BottomNavigationView bottomNavigation;

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
