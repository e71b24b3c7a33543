/*
 * Shows a screen with an update button and a required text view, and the user cannot dismiss it
 * with Back. Clicks on the button are throttled to at most one per second and handed to
 * ExportActionConsumer with code 16.
 */
package com.torroro.rag.view.welcome;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import app.tools.ExportActionConsumer;

public class UpdateActivity extends AppCompatActivity {
  public static final int DEFAULT_VALUE = 0;

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the Back key, so the activity stays open; every other key goes
    // through the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(2131623978, null, false);
    // id tracks the lookup in progress so the exception below names the missing view.
    int id = 2131428944;
    AppCompatButton updateButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428944);
    if (updateButton != null) {
      id = 2131428945;
      // The text view has to exist for the screen to start, though it is not kept.
      if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428945) != null) {
        // The inflated root is cast to ConstraintLayout, so a layout with a different root type
        // would throw ClassCastException here.
        setContentView((ConstraintLayout) view);
        RxView.clicks(updateButton)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(new ExportActionConsumer(this, 16))
            .isDisposed();
        return;
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
