/*
 * Keeps the member page's views in final fields that the constructor sets once. These are three
 * option containers, a title and a price text for each, numbered 0 to 2, the rules text and the
 * action link. getRoot returns the page's ConstraintLayout.
 */
package com.torroro.rag.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the member products page (layout fragment_member): three product cards, the rules text and the agreement link.
 */
public final class FragmentMemberBinding implements ViewBinding {
  public final ConstraintLayout root;
  /**
   * The three option containers are named first to third, while their texts are numbered 0 to 2.
   */
  public final ConstraintLayout firstOption;
  public final ConstraintLayout secondOption;
  public final ConstraintLayout thirdOption;
  public final AppCompatTextView productTitle0;
  public final AppCompatTextView productTitle1;
  public final AppCompatTextView productTitle2;
  public final AppCompatTextView productPrice0;
  public final AppCompatTextView ruleText;
  public final AppCompatTextView productPrice1;
  public final AppCompatTextView productPrice2;
  public final AppCompatTextView actionView;

  /**
   * ruleText sits between productPrice0 and productPrice1 in this list. A call that lists the
   * three prices together shifts each following text view by one, and it still compiles because
   * every one of them is an AppCompatTextView.
   */
  public FragmentMemberBinding(ConstraintLayout root, ConstraintLayout firstOption, ConstraintLayout secondOption, ConstraintLayout thirdOption, AppCompatTextView productTitle0, AppCompatTextView productTitle1, AppCompatTextView productTitle2, AppCompatTextView productPrice0, AppCompatTextView ruleText, AppCompatTextView productPrice1, AppCompatTextView productPrice2, AppCompatTextView actionView) {
    this.root = root;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.productTitle0 = productTitle0;
    this.productTitle1 = productTitle1;
    this.productTitle2 = productTitle2;
    this.productPrice0 = productPrice0;
    this.ruleText = ruleText;
    this.productPrice1 = productPrice1;
    this.productPrice2 = productPrice2;
    this.actionView = actionView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
