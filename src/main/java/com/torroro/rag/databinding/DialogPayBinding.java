/*
 * Binds a dialog layout. inflate builds the view tree from a layout resource, looks up ten
 * required child views by id in a fixed order, and wraps four of them together with the root in a
 * new binding. Any id that is not found stops the lookups and throws a NullPointerException naming
 * that resource. The constructor itself does no checks.
 */
package com.torroro.rag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

public final class DialogPayBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public DialogPayBinding(ConstraintLayout rootLayout,
                          AppCompatButton button,
                          AppCompatRadioButton radioButton,
                          AppCompatTextView titleText,
                          AppCompatTextView messageText) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.radioButton = radioButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public final AppCompatButton button;

  public final AppCompatRadioButton radioButton;

  public final AppCompatTextView titleText;

  public final AppCompatTextView messageText;

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static DialogPayBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing false uses the parent only for layout parameters and does not attach the view, so
    // the caller decides where the root is added.
    View rootView = inflater.inflate(2131624008, parent, false);
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // A break leaves this block and falls through to the throw below; reaching the return means
    // every lookup succeeded.
    missingId: {
      id = 2131428196;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The dividers, radio group and other views fetched here are not passed to the constructor,
      // but each must still exist or inflate throws.
      id = 2131428197;
      MaterialDivider divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = 2131428198;
      MaterialDivider divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131428199;
      MaterialDivider divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131428200;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131428201;
      AppCompatRadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = 2131428202;
      // This second radio button lookup, not the first, becomes the radioButton field.
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = 2131428203;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131428204;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131428205;
      AppCompatTextView titleText1 = ViewBindings.findChildViewById(rootView, id);
      if (titleText1 == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogPayBinding((ConstraintLayout) rootView, button, radioButton, titleText,
          messageText);
    }
    // getResourceName turns the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
