/*
 * Gathers the VIP discounts screen's views into final fields that the constructor fills once and
 * nothing here changes. getRoot returns the root ConstraintLayout widened to View. Beside plain
 * buttons, images and text, it keeps a Lottie animation view, a TabLayout, and several
 * LinearLayout and FrameLayout containers. It holds no state of its own beyond these references.
 */
package com.torroro.rag.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the VIP discounts screen (layout activity_vip_discounts) that the code keeps.
 */
public final class ActivityVipDiscountsBinding implements ViewBinding {
  public final ConstraintLayout root;
  /**
   * A Lottie view plays only when code calls it, for example with playAnimation. This binding
   * never starts or stops it.
   */
  public final LottieAnimationView successAnimation;
  public final AppCompatImageButton backButton;
  public final AppCompatImageView headerImage;
  public final LinearLayout countdownContainer;
  public final AppCompatTextView countdownLabel;
  public final FrameLayout contentLayout;
  public final AppCompatButton payButton;
  public final FrameLayout retryLayout;
  /**
   * loadingText is a plain TextView while the other text fields are AppCompatTextView. Only
   * TextView calls are available on it without a cast.
   */
  public final TextView loadingText;
  public final LinearLayout cardContainer;
  public final AppCompatTextView roleText;
  public final TabLayout tabLayout;
  public final LinearLayout backgroundLayout;
  public final AppCompatImageView bottomImage;

  /**
   * There are fifteen parameters, including three LinearLayout, two FrameLayout, two
   * AppCompatImageView and two AppCompatTextView. Same-typed views such as contentLayout and
   * retryLayout compile in either order, so the caller must follow this list exactly.
   */
  public ActivityVipDiscountsBinding(ConstraintLayout root, LottieAnimationView successAnimation, AppCompatImageButton backButton, AppCompatImageView headerImage, LinearLayout countdownContainer, AppCompatTextView countdownLabel, FrameLayout contentLayout, AppCompatButton payButton, FrameLayout retryLayout, TextView loadingText, LinearLayout cardContainer, AppCompatTextView roleText, TabLayout tabLayout, LinearLayout backgroundLayout, AppCompatImageView bottomImage) {
    this.root = root;
    this.successAnimation = successAnimation;
    this.backButton = backButton;
    this.headerImage = headerImage;
    this.countdownContainer = countdownContainer;
    this.countdownLabel = countdownLabel;
    this.contentLayout = contentLayout;
    this.payButton = payButton;
    this.retryLayout = retryLayout;
    this.loadingText = loadingText;
    this.cardContainer = cardContainer;
    this.roleText = roleText;
    this.tabLayout = tabLayout;
    this.backgroundLayout = backgroundLayout;
    this.bottomImage = bottomImage;
  }

  /**
   * root goes out as View. Callers wanting ConstraintLayout methods read the root field instead.
   */
  @Override
  public final View getRoot() {
    return root;
  }
}
