/*
 * Binds a waiting dialog layout. inflate checks three child views by id and builds the binding,
 * throwing a NullPointerException that names the first id not found. The root view also serves as
 * the content layout.
 */
package com.torroro.rag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWaitingBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public DialogWaitingBinding(ConstraintLayout rootLayout,
                              ConstraintLayout contentLayout,
                              ConstraintLayout loadingLayout,
                              AppCompatTextView messageText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.loadingLayout = loadingLayout;
    this.messageText = messageText;
  }

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout loadingLayout;

  public final AppCompatTextView messageText;

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static DialogWaitingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflated without attaching to the parent, which only supplies layout parameters.
    View rootView = inflater.inflate(2131624014, parent, false);
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // The root itself is cast, so a root that is not a ConstraintLayout throws a
      // ClassCastException before any lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131428603;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = 2131428604;
      // The progress bar is only checked for presence and is not kept.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131428605;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // contentLayout is passed twice, so rootLayout and contentLayout refer to the same view.
      return new DialogWaitingBinding(contentLayout, contentLayout, loadingLayout,
          messageText);
    }
    // Example: if the loading layout is found but the progress bar is not, id still holds
    // 2131428604 and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
