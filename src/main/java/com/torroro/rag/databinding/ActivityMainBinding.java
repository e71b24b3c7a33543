package com.torroro.rag.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Keeps the root layout, the bottom navigation view and the frame around the nav host. getRoot
 * returns the root, never the navigation view.
 */
public final class ActivityMainBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public ActivityMainBinding(LinearLayout rootLayout,
                             BottomNavigationView bottomNavigation,
                             FrameLayout container) {
    this.rootLayout = rootLayout;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
  }

  public final BottomNavigationView bottomNavigation;

  public final FrameLayout container;

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
