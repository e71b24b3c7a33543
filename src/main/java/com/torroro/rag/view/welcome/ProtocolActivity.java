/*
 * Builds the consent screen shown before first use and wires its four buttons to throttled click
 * streams. It looks up each required child view in turn and fails with an exception naming the
 * first one that is absent. Clicks on the two agreement links and the agree button are all handled
 * by ProtocolClickHandler, told apart by an action code of 0, 1 or 2, while the disagree button
 * goes to ExportActionConsumer.
 */
package com.torroro.rag.view.welcome;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.databinding.ActivityProtocolBinding;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import app.tools.ExportActionConsumer;

public class ProtocolActivity extends AppCompatActivity {
  public static final int DEFAULT_VALUE = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Inflated with no parent and without attaching, so the root only joins the window through
    // setContentView below.
    View view = getLayoutInflater().inflate(2131623976, null, false);
    // id always holds the view being looked up at that moment, so if a lookup returns null the
    // exception at the end names exactly that view.
    int id = 2131428605;
    AppCompatButton agreeButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428605);
    if (agreeButton != null) {
      id = 2131428606;
      AppCompatButton disagreeButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428606);
      if (disagreeButton != null) {
        id = 2131428607;
        AppCompatCheckBox agreeCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, 2131428607);
        if (agreeCheckBox != null) {
          id = 2131428608;
          // This text view is only checked for presence; the screen refuses to start without it,
          // but no reference to it is passed into the binding.
          if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428608) != null) {
            id = 2131428609;
            AppCompatTextView privacyView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428609);
            if (privacyView != null) {
              id = 2131428610;
              AppCompatTextView userAgreementView =
                  (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428610);
              if (userAgreementView != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                ActivityProtocolBinding binding =
                    new ActivityProtocolBinding(
                        root,
                        agreeButton,
                        disagreeButton,
                        agreeCheckBox,
                        privacyView,
                        userAgreementView);
                // Listeners are attached only after the content view is set and every required
                // view is known to be non-null.
                setContentView(root);
                // 设置点击事件为用户协议
                RxView.clicks(userAgreementView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new ProtocolClickHandler(this, binding, 0))
                    .isDisposed();
                // 设置点击事件为隐私协议
                RxView.clicks(privacyView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new ProtocolClickHandler(this, binding, 1))
                    .isDisposed();
                // 同意用户协议后才能使用app
                RxView.clicks(agreeButton)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new ProtocolClickHandler(this, binding, 2))
                    .isDisposed();
                // Declining is routed to ExportActionConsumer with code 15 rather than to
                // ProtocolClickHandler.
                RxView.clicks(disagreeButton)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new ExportActionConsumer(this, 15))
                    .isDisposed();
                // Returning here skips the throw, which is reached only when a lookup failed.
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
