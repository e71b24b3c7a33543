/*
 * Holds final references set once by the constructor. getRoot returns the root ConstraintLayout as
 * a plain View.
 */
package com.torroro.rag.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the member/ad prompt (layout dialog_member_ad): three buttons and the title.
 * AudioDialog looks the views up itself.
 */
public final class AudioDialogBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatButton firstButton;

  public final AppCompatButton secondButton;

  public final AppCompatButton thirdButton;

  public final AppCompatTextView titleText;

  /**
   * firstButton, secondButton and thirdButton share one type, so their order in the call alone
   * decides which view each field holds. A swap compiles unnoticed.
   */
  public AudioDialogBinding(ConstraintLayout root, AppCompatButton firstButton,
                            AppCompatButton secondButton, AppCompatButton thirdButton,
                            AppCompatTextView titleText) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
