/*
 * Holds the agreement dialog's views in final fields that the constructor sets once. getRoot
 * returns the root FrameLayout as a View.
 */
package com.torroro.rag.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the agreement / notice dialog (layout dialog_privacy_agreement).
 */
public final class DialogPrivacyAgreementBinding implements ViewBinding {
  public final FrameLayout root;
  public final TextView agreementText;
  public final View buttonDivider;
  public final View divider;
  public final TextView cancelText;
  /**
   * confirmButton is a TextView, not a Button. A click listener still works on it as on any View.
   */
  public final TextView confirmButton;
  public final TextView titleText;

  /**
   * Four TextView and two View parameters are mixed in one list, so same-typed arguments in the
   * wrong order compile. agreementText, cancelText, confirmButton and titleText must arrive in
   * this order.
   */
  public DialogPrivacyAgreementBinding(FrameLayout root, TextView agreementText, View buttonDivider, View divider, TextView cancelText, TextView confirmButton, TextView titleText) {
    this.root = root;
    this.agreementText = agreementText;
    this.buttonDivider = buttonDivider;
    this.divider = divider;
    this.cancelText = cancelText;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
