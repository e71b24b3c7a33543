/*
 * Splash screen that inflates its layout and forces light mode. It then starts an asynchronous
 * app-control request, whose result goes to ScreenActionHandler with code 9, and logs a "splash"
 * analytics event. navigateNext is the exit point. It sends first-time users to the consent screen
 * and everyone else to MainActivity, then closes the splash.
 */
package com.torroro.rag.view.welcome;

import app.analytics.Analytics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;

import com.torroro.rag.databinding.ActivityWelcomeBinding;

import app.view.callback.ScreenActionHandler;

import com.torroro.rag.model.bean.HttpBeanAppControl;
import com.torroro.rag.view.main.MainActivity;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class WelcomeActivity extends AppCompatActivity {
  /**
   * The anonymous TypeToken subclass keeps the full generic type List<HttpBeanAppControl> at
   * runtime, which Gson needs to deserialize a typed list.
   */
  public final TypeToken<List<HttpBeanAppControl>> controlListType =
      new TypeToken<List<HttpBeanAppControl>>() {};
  public ActivityWelcomeBinding binding;

  /**
   * Static and given the activity explicitly, so code outside this class can trigger navigation.
   * If "firstUsed" has never been stored, it reads as true and the consent screen opens.
   */
  public static void navigateNext(WelcomeActivity activity) {
    if (MMKV.defaultMMKV().decodeBool("firstUsed", true)) {
      // 打开用户协议
      activity.startActivity(new Intent(activity, ProtocolActivity.class));
    } else {
      activity.startActivity(new Intent(activity, MainActivity.class));
    }
    // The splash is finished on both branches, so Back never returns to it.
    activity.finish();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(2131623989, null, false);
    // The container is the only required child view, and the screen fails fast with the view's
    // resource name if it is missing.
    FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, 2131427425);
    if (container == null) {
      String resourceName = view.getResources().getResourceName(2131427425);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    ConstraintLayout root = (ConstraintLayout) view;
    this.binding = new ActivityWelcomeBinding(root, container);
    setContentView(root);
    // 将默认夜间模式设为 1，并通知已存在的 delegate 重新应用
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    // The request runs asynchronously, so onCreate returns before any app-control data arrives.
    AdCallbackAdapter.getInstance()
        .subscribeAsync(ApiClient.apiService.getAppControl(), new ScreenActionHandler(this, 9));
    Analytics.logEvent("splash");
  }
}
