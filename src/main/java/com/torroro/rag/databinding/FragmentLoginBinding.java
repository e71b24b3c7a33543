/*
 * Keeps the login screen's views in final fields that the constructor sets once. The screen holds
 * a tab strip and a ViewPager2 for its pages, plus the agreement check box, the back button and
 * three text links. getRoot returns the enclosing scroll view.
 */
package com.torroro.rag.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the login screen (layout fragment_login) that the code keeps.
 */
public final class FragmentLoginBinding implements ViewBinding {
  public final NestedScrollView root;
  public final AppCompatCheckBox agreeCheckBox;
  public final AppCompatImageButton backButton;
  public final TabLayout mTab;
  public final AppCompatTextView setting;
  public final AppCompatTextView myPageLayoutBottom;
  public final AppCompatTextView signupPageLayout;
  public final ViewPager2 viewPager;

  /**
   * setting, myPageLayoutBottom and signupPageLayout are all AppCompatTextView and sit next to
   * each other here. Their order in the call alone decides which link each field points at, and a
   * mix-up is not caught at compile time.
   */
  public FragmentLoginBinding(NestedScrollView root, AppCompatCheckBox agreeCheckBox, AppCompatImageButton backButton, TabLayout mTab, AppCompatTextView setting, AppCompatTextView myPageLayoutBottom, AppCompatTextView signupPageLayout, ViewPager2 viewPager) {
    this.root = root;
    this.agreeCheckBox = agreeCheckBox;
    this.backButton = backButton;
    this.mTab = mTab;
    this.setting = setting;
    this.myPageLayoutBottom = myPageLayoutBottom;
    this.signupPageLayout = signupPageLayout;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
