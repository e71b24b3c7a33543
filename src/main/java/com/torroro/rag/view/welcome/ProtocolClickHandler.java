/*
 * Handles clicks from the consent screen, with one instance per button and a fixed action code.
 * Codes 0 and 1 open WebActivity with a title and a link, and any other code is treated as an
 * attempt to agree. Agreeing needs the checkbox to be ticked. It then records in MMKV that the app
 * has been used, moves to MainActivity, closes the consent screen and starts crash reporting.
 */
package com.torroro.rag.view.welcome;

import android.content.Intent;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.rag.databinding.ActivityProtocolBinding;

import com.torroro.rag.view.main.MainActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;

import app.logging.Logger2;

public final class ProtocolClickHandler implements Consumer {
  public final ProtocolActivity activity;

  public final ActivityProtocolBinding binding;
  public final int action;

  public ProtocolClickHandler(ProtocolActivity activity, ActivityProtocolBinding binding, int action) {
    super();
    this.action = action;
    this.activity = activity;
    this.binding = binding;
  }

  @Override
  public final void accept(Object event) {
    var binding = this.binding;
    var activity = this.activity;
    int action = this.action;
    // RxView.clicks emits Unit values, so the cast holds for the streams that ProtocolActivity
    // subscribes; any other event type would throw ClassCastException.
    Unit x = (Unit) event;
    int DEFAULT_VALUE = ProtocolActivity.DEFAULT_VALUE;
    // Only 0 and 1 have their own cases, so 2 and any other value fall to default.
    switch (action) {
      case 0:
        {
          activity.startActivity(
              new Intent(((ConstraintLayout) binding.rootLayout).getContext(), WebActivity.class)
                  .putExtra("title", "用户协议")
                  .putExtra("link", "https://docs.example/wiki/user-agreement"));
          break;
        }
      case 1:
        {
          activity.startActivity(
              new Intent(((ConstraintLayout) binding.rootLayout).getContext(), WebActivity.class)
                  .putExtra("title", "隐私协议")
                  .putExtra("link", "https://docs.example/wiki/privacy-policy?from=from_copylink"));
          break;
        }
      default:
        {
          if (((AppCompatCheckBox) binding.checkBox).isChecked()) {
            // 保存用户已使用过app的标记
            MMKV.defaultMMKV().encode("firstUsed", false);
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finishing removes the consent screen from the back stack, so Back from MainActivity
            // cannot return to it.
            activity.finish();
            // 去初始化 bugly
            Logger2.log("init bugly");
            // Crash reporting starts only on this branch, after the user has agreed.
            CrashReport.initCrashReport(
                activity.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
          } else {
            Logger2.showMessage(activity, "请阅读协议后并同意");
          }
        }
    }
  }
}
