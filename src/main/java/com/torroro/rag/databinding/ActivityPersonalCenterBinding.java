/*
 * Keeps final references to the personal centre's views, all supplied by the constructor and never
 * replaced. getRoot returns the ConstraintLayout it was given, widened to View. Nothing here reads
 * or writes what the views show.
 */
package com.torroro.rag.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the personal centre (layout activity_personal_center) that the code keeps.
 */
public final class ActivityPersonalCenterBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final AppCompatButton saveButton;
  public final AppCompatImageButton backButton;
  public final TextInputEditText nicknameInput;
  public final AppCompatTextView phoneText;

  /**
   * saveButton and backButton have different types, so the compiler rejects those two swapped. A
   * null argument is stored as given.
   */
  public ActivityPersonalCenterBinding(ConstraintLayout root, AppCompatButton saveButton, AppCompatImageButton backButton, TextInputEditText nicknameInput, AppCompatTextView phoneText) {
    this.root = root;
    this.saveButton = saveButton;
    this.backButton = backButton;
    this.nicknameInput = nicknameInput;
    this.phoneText = phoneText;
  }

  /**
   * root is returned as View to satisfy ViewBinding, so code that needs ConstraintLayout methods
   * reads the root field instead of casting.
   */
  @Override
  public final View getRoot() {
    return root;
  }
}
