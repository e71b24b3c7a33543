package com.torroro.rag.view.welcome;

import analytics.Analytics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.collection.ArraySet;
import androidx.collection.b_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;

import bindings.ColorPickerBinding;

import app.view.callback.ScreenActionHandler;

import com.torroro.rag.model.bean.HttpBeanAppControl;
import com.torroro.rag.view.main.MainActivity;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {
  public final TypeToken<List<HttpBeanAppControl>> controlListType =
      new TypeToken<List<HttpBeanAppControl>>() {};
  public ColorPickerBinding binding;

  public static void navigateNext(WelcomeActivity activity) {
    if (MMKV.defaultMMKV().decodeBool("firstUsed", true)) {
      // 打开用户协议
      activity.startActivity(new Intent(activity, ProtocolActivity.class));
    } else {
      activity.startActivity(new Intent(activity, MainActivity.class));
    }
    activity.finish();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(2131623989, null, false);
    FrameLayout container = (FrameLayout) D3.a_2.q(2131427425, view);
    if (container == null) {
      String resourceName = view.getResources().getResourceName(2131427425);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    ConstraintLayout root = (ConstraintLayout) view;
    this.binding = new ColorPickerBinding(root, 11, container);
    setContentView(root);
    // 将默认夜间模式设为 1，并通知已存在的 delegate 重新应用
    if (AppCompatDelegate.b != 1) {
      AppCompatDelegate.b = 1;
      Object lock = AppCompatDelegate.h_3;
      synchronized (lock) {
        ArraySet delegates = AppCompatDelegate.g;
        b_2 iterator = new b_2(delegates);
        while (iterator.hasNext()) {
          AppCompatDelegate delegate =
              (AppCompatDelegate) ((WeakReference) iterator.next()).get();
          if (delegate != null) {
            ((AppCompatDelegateImpl) delegate).o(true, true);
          }
        }
      }
    }
    AdCallbackAdapter.getInstance()
        .subscribeAsync(ApiClient.instance.getAppControl(), new ScreenActionHandler(this, 9));
    Analytics.track("splash");
  }
}
