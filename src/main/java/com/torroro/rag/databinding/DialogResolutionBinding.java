/*
 * Gathers the format dialog's views into final fields that the constructor fills once. getRoot
 * returns the NestedScrollView at the top as a View. It stores two RecyclerViews, three buttons
 * and a description text, and configures none of them.
 */
package com.torroro.rag.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the format dialog (layout dialog_resolution). ResolutionDialog looks the views up
 * itself.
 */
public final class DialogResolutionBinding implements ViewBinding {
  public final NestedScrollView root;

  public final AppCompatButton audioButton;

  public final AppCompatButton closeButton;

  public final AppCompatButton subtitleButton;

  /**
   * Each RecyclerView shows no rows until whoever owns the binding gives it an adapter and a
   * layout manager.
   */
  public final RecyclerView videoList;

  public final RecyclerView vipList;

  public final AppCompatTextView descriptionText;

  /**
   * audioButton, closeButton and subtitleButton share a type, as do videoList and vipList. Swapped
   * arguments therefore compile, and the caller's order must match this list.
   */
  public DialogResolutionBinding(NestedScrollView root, AppCompatButton audioButton,
                                 AppCompatButton closeButton, AppCompatButton subtitleButton,
                                 RecyclerView videoList, RecyclerView vipList,
                                 AppCompatTextView descriptionText) {
    this.root = root;
    this.audioButton = audioButton;
    this.closeButton = closeButton;
    this.subtitleButton = subtitleButton;
    this.videoList = videoList;
    this.vipList = vipList;
    this.descriptionText = descriptionText;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
