/*
 * Holds final references to the member centre's views, each set once by the constructor and never
 * reassigned. getRoot hands back the top-level ConstraintLayout it was given. The binding creates
 * no views and changes none of them.
 */
package com.torroro.rag.databinding;

import android.view.View;
import com.airbnb.lottie.LottieAnimationView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the member centre (layout activity_member) that the code keeps.
 */
public final class ActivityMemberBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final LottieAnimationView lottieView;
  public final AppCompatImageButton returnButton;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;

  /**
   * Arguments go into the fields of the same name with no null checks, so a missing view fails
   * only when code later touches that field.
   */
  public ActivityMemberBinding(ConstraintLayout root, LottieAnimationView lottieView, AppCompatImageButton returnButton, TabLayout tabLayout, ViewPager2 viewPager) {
    this.root = root;
    this.lottieView = lottieView;
    this.returnButton = returnButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
