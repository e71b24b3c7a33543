/*
 * Collects the settings screen's views into final fields that the constructor fills once and
 * nothing later reassigns. getRoot returns the NestedScrollView at the top. The views are a back
 * button, an account button, one switch, three LinearLayoutCompat rows and a run of text views.
 * The binding itself neither reads nor changes any of them.
 */
package com.torroro.rag.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the settings screen (layout activity_set_up) that the code keeps.
 */
public final class ActivitySetUpBinding implements ViewBinding {
  public final NestedScrollView root;
  public final AppCompatButton accountButton;
  /**
   * As a SwitchCompat, its on/off state comes from isChecked, and changes reach code only through
   * a listener set on it elsewhere.
   */
  public final SwitchCompat bypassVpnSwitch;
  public final AppCompatImageButton backButton;
  public final LinearLayoutCompat accountLayout;
  public final LinearLayoutCompat clearCacheLayout;
  public final LinearLayoutCompat updateLayout;
  public final AppCompatTextView accountText;
  public final AppCompatTextView cacheSizeText;
  public final AppCompatTextView feedbackText;
  public final AppCompatTextView privacyText;
  public final AppCompatTextView agreementText;
  public final AppCompatTextView permissionsText;
  public final AppCompatTextView aboutText;
  public final AppCompatTextView versionText;
  public final AppCompatTextView shareText;

  /**
   * There are sixteen parameters, with nine AppCompatTextView in a row and three
   * LinearLayoutCompat together. A misordered argument compiles silently and attaches the wrong
   * text or row to a field, so every call must follow this exact order.
   */
  public ActivitySetUpBinding(NestedScrollView root, AppCompatButton accountButton, SwitchCompat bypassVpnSwitch, AppCompatImageButton backButton, LinearLayoutCompat accountLayout, LinearLayoutCompat clearCacheLayout, LinearLayoutCompat updateLayout, AppCompatTextView accountText, AppCompatTextView cacheSizeText, AppCompatTextView feedbackText, AppCompatTextView privacyText, AppCompatTextView agreementText, AppCompatTextView permissionsText, AppCompatTextView aboutText, AppCompatTextView versionText, AppCompatTextView shareText) {
    this.root = root;
    this.accountButton = accountButton;
    this.bypassVpnSwitch = bypassVpnSwitch;
    this.backButton = backButton;
    this.accountLayout = accountLayout;
    this.clearCacheLayout = clearCacheLayout;
    this.updateLayout = updateLayout;
    this.accountText = accountText;
    this.cacheSizeText = cacheSizeText;
    this.feedbackText = feedbackText;
    this.privacyText = privacyText;
    this.agreementText = agreementText;
    this.permissionsText = permissionsText;
    this.aboutText = aboutText;
    this.versionText = versionText;
    this.shareText = shareText;
  }

  /**
   * root is returned typed as View, so code needing NestedScrollView methods such as scrolling
   * uses the root field directly.
   */
  @Override
  public final View getRoot() {
    return root;
  }
}
