/*
 * Binds a card list item. The constructor takes the card root plus three inner views but keeps
 * only the root and the title text, and getRoot returns the card.
 */
package com.torroro.rag.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMemberProductBinding implements ViewBinding {
  public final CardView rootCardView;

  public ItemMemberProductBinding(CardView rootCardView,
                                  ConstraintLayout contentLayout,
                                  AppCompatTextView subtitleText,
                                  AppCompatTextView titleText) {
    this.rootCardView = rootCardView;
    this.titleText = titleText;
  }

  /**
   * Set from the constructor's last parameter.
   */
  public final AppCompatTextView titleText;

  @Override
  public final View getRoot() {
    return rootCardView;
  }
}
