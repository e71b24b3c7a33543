/*
 * Builds the about screen by inflating its layout and checking its required child views one by
 * one. It shows the app version name and wires a throttled share button. When the API base URL
 * differs from the built-in default, it appends the host to the host text view. If any required
 * view is absent, it throws instead of showing a partial screen.
 */
package com.torroro.rag.view.mine.set;

import androidx.viewbinding.ViewBindings;

import app.tools.ExportActionConsumer;


import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import app.ads.adapter.ApiClient;
import app.config.AppConfig;

public class AboutUsActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
  public static final int ZERO_VALUE;

  static {
    ZERO_VALUE = 0;
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(2131623964, null, false);
    // `id` always holds the view ID being checked, so the failure branch at the end names the
    // first missing view rather than a generic one.
    int id = 2131427352;
    TextView tvHost = (TextView) ViewBindings.findChildViewById(view, 2131427352);
    if (tvHost != null) {
      id = 2131427353;
      AppCompatImageButton btnShare = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131427353);
      if (btnShare != null) {
        id = 2131427354;
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131427354) != null) {
          id = 2131427355;
          if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427355) != null) {
            id = 2131427356;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427356) != null) {
              id = 2131427357;
              TextView tvVersion = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131427357);
              if (tvVersion != null) {
                setContentView((ConstraintLayout) view);

                tvVersion.setText(AppConfig.versionName);

                // throttleFirst lets only the first tap in each one-second window reach the
                // consumer, so a quick double tap triggers the share action once.
                RxView.clicks(btnShare)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new ExportActionConsumer(this, 6))
                    .isDisposed();

                String baseUrl = ApiClient.baseUrl;
                // The host line is added only when the base URL has been changed from the default.
                // Otherwise the host view keeps the visibility and text set in the layout.
                if (!baseUrl.equals("https://app.service.example/")) {
                  tvHost.setVisibility(View.VISIBLE);
                  tvHost.setText(tvHost.getText() + "\n\nHost : " + baseUrl);
                }
                return;
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
