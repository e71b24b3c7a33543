/*
 * Keeps one VIP card's views in final fields that the constructor sets once. getRoot returns the
 * card's FrameLayout, which the list shows as one item.
 */
package com.torroro.rag.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one VIP discounts card (layout item_vip_card): title, original price, price.
 */
public final class ItemVipCardBinding implements ViewBinding {
  public final FrameLayout root;
  public final AppCompatTextView titleText;
  public final AppCompatTextView originalPriceText;
  public final AppCompatTextView priceText;

  /**
   * The three AppCompatTextView arguments go title, original price, price. Swapping the two prices
   * compiles but shows the original price where the selling price should be.
   */
  public ItemVipCardBinding(FrameLayout root, AppCompatTextView titleText, AppCompatTextView originalPriceText, AppCompatTextView priceText) {
    this.root = root;
    this.titleText = titleText;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
