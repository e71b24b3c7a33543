/*
 * Binds a card holding one text view. inflate creates the layout, finds the text view and wraps
 * both, or throws a NullPointerException naming the id it could not find.
 */
package com.torroro.rag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemResolutionBinding implements ViewBinding {
  public final CardView rootCardView;

  public ItemResolutionBinding(CardView rootCardView, AppCompatTextView textView) {
    this.rootCardView = rootCardView;
    this.textView = textView;
  }

  public final AppCompatTextView textView;

  @Override
  public final View getRoot() {
    return rootCardView;
  }

  public static ItemResolutionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // false leaves attaching to the caller; the parent only supplies layout parameters.
    View rootView = inflater.inflate(2131624040, parent, false);
    AppCompatTextView textView = ViewBindings.findChildViewById(rootView, 2131427872);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(2131427872);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws a ClassCastException if the layout's root is not a CardView.
    return new ItemResolutionBinding((CardView) rootView, textView);
  }
}
