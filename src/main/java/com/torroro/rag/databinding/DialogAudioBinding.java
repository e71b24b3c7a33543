/*
 * Keeps the list dialog's root LinearLayout, button, text and RecyclerView in final fields set
 * once by the constructor. getRoot returns the root as a View.
 */
package com.torroro.rag.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the audio-language list (layout dialog_audio). AudioDialog looks the views up itself.
 */
public final class DialogAudioBinding implements ViewBinding {
  public final LinearLayout root;

  public final AppCompatButton actionButton;

  public final AppCompatTextView contentText;

  /**
   * The RecyclerView shows no rows until code gives it an adapter and a layout manager. This
   * binding sets neither.
   */
  public final RecyclerView recyclerView;

  public DialogAudioBinding(LinearLayout root, AppCompatButton actionButton,
                            AppCompatTextView contentText, RecyclerView recyclerView) {
    this.root = root;
    this.actionButton = actionButton;
    this.contentText = contentText;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
