/*
 * Keeps the home tab's views in final fields that the constructor sets once. These are the top
 * banner, eleven numbered tool cards and one event card. getRoot returns the scroll view that
 * contains them all, so every card scrolls with the banner.
 */
package com.torroro.rag.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.stx.xhb.androidx.XBanner;

/**
 * Binding of the home tab (layout fragment_home): the banner, the eleven tool cards and the event
 * card. HomeFragment looks the views up itself.
 */
public final class HomeBinding implements ViewBinding {
  public final NestedScrollView root;

  /**
   * An XBanner from the com.stx.xhb.androidx library, stored as passed.
   */
  public final XBanner banner;

  /**
   * The eleven tool cards are numbered 0 to 10 in both fields and parameters. Only a card's
   * position in the constructor call decides which field it lands in, so index 10 is the eleventh
   * card.
   */
  public final ConstraintLayout cardAction0;
  public final ConstraintLayout cardAction1;
  public final ConstraintLayout cardAction2;
  public final ConstraintLayout cardAction3;
  public final ConstraintLayout cardAction4;
  public final ConstraintLayout cardAction5;
  public final ConstraintLayout cardAction6;
  public final ConstraintLayout cardAction7;
  public final ConstraintLayout cardAction8;
  public final ConstraintLayout cardAction9;
  public final ConstraintLayout cardAction10;
  /**
   * Kept apart from the numbered run and passed last, after cardAction10.
   */
  public final ConstraintLayout cardEvent;

  /**
   * Fourteen parameters: the root, the banner, the eleven tool cards in index order, then the
   * event card. All thirteen cards are ConstraintLayout, so a dropped or doubled argument shifts
   * every later card without a compile error.
   */
  public HomeBinding(NestedScrollView root,
                     XBanner banner,
                     ConstraintLayout cardAction0,
                     ConstraintLayout cardAction1,
                     ConstraintLayout cardAction2,
                     ConstraintLayout cardAction3,
                     ConstraintLayout cardAction4,
                     ConstraintLayout cardAction5,
                     ConstraintLayout cardAction6,
                     ConstraintLayout cardAction7,
                     ConstraintLayout cardAction8,
                     ConstraintLayout cardAction9,
                     ConstraintLayout cardAction10,
                     ConstraintLayout cardEvent) {
    this.root = root;
    this.banner = banner;
    this.cardAction0 = cardAction0;
    this.cardAction1 = cardAction1;
    this.cardAction2 = cardAction2;
    this.cardAction3 = cardAction3;
    this.cardAction4 = cardAction4;
    this.cardAction5 = cardAction5;
    this.cardAction6 = cardAction6;
    this.cardAction7 = cardAction7;
    this.cardAction8 = cardAction8;
    this.cardAction9 = cardAction9;
    this.cardAction10 = cardAction10;
    this.cardEvent = cardEvent;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
