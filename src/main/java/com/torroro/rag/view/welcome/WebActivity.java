/*
 * Shows a title bar and a WebView that renders either an HTML string or an http(s) page, both
 * taken from Intent extras. When a page is loaded by URL, the activity registers itself as a
 * JavaScript bridge named "android". Page script can then call wxOpenCustomerServiceChat, which
 * picks a support channel from the cached app-init data. The back button is handed to
 * ClickDispatcher with code 22.
 */
package com.torroro.rag.view.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.model.bean.HttpBeanAppInit;
import com.torroro.rag.view.dialog.WechatDialog;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.media2.AppInitStore;

import app.download.list.ClickDispatcher;

import im.crisp.client.external.ChatActivity;

import app.logging.Logger2;

public class WebActivity extends AppCompatActivity {
  public static final int DEFAULT_VALUE = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(2131623988, null, false);
    int id = 2131429041;
    View backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131429041);
    if (backButton != null) {
      id = 2131429042;
      TextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131429042);
      if (titleView != null) {
        id = 2131429043;
        WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131429043);
        if (webView != null) {
          setContentView((ConstraintLayout) view);
          // All three extras may be absent; getStringExtra returns null, and TextUtils.isEmpty
          // treats null and "" alike.
          String title = getIntent().getStringExtra("title");
          String body = getIntent().getStringExtra("body");
          String link = getIntent().getStringExtra("link");
          // With no title extra, the title view keeps whatever text the layout gave it.
          if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
          }
          // An HTML body takes priority over a link, and content loaded this way gets none of the
          // settings or the bridge below.
          if (!TextUtils.isEmpty(body)) {
            webView.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
          } else if (!TextUtils.isEmpty(link) && isWebUrl(link)) {
            WebSettings settings = webView.getSettings();
            settings.setSupportZoom(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // JavaScript has to be on for page script to reach the bridge registered below.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(false);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            // With a WebViewClient set, link taps inside the page load in this WebView instead of
            // being handed to an external browser.
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            // Page script sees this activity as window.android, and only methods annotated
            // @JavascriptInterface can be called from it.
            webView.addJavascriptInterface(this, "android");
            webView.loadUrl(link);
          }
          backButton.setOnClickListener(new ClickDispatcher(this, 22));
          return;
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  private static boolean isWebUrl(String link) {
    String scheme = Uri.parse(link).getScheme();
    return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
  }

  /** 微信 */
  @JavascriptInterface
  public void wxOpenCustomerServiceChat() {
    // wechat stays null when the app-init data has not been loaded yet or carries no wechat entry,
    // and the user is then told to try again later.
    HttpBeanAppInit.Wechat wechat = null;
    if (AppInitStore.getAppInit() != null) {
      wechat = AppInitStore.getAppInit().getWechat();
    }
    if (wechat == null) {
      Logger2.showMessage(this, "未获取到客服信息，请稍后再试~");
      return;
    }
    // 微信弹窗
    if ("1".equals(wechat.getType())) {
      new WechatDialog().show(getSupportFragmentManager(), "SupportDialog");
    } else if ("2".equals(wechat.getType())) {
      // 在线聊天
      startActivity(new Intent(this, ChatActivity.class));
    } else {
      String appId = "YOUR_WECHAT_APP_ID";
      IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
      // 先判断是否安装微信APP
      boolean wxAppInstalled = api.isWXAppInstalled();
      if (wxAppInstalled) {
        // 判断手机微信的版本是否支持跳转微信客服的api
        int wxSdkVersion = api.getWXAppSupportAPI();
        // The request is sent only when the API level reported by the installed WeChat app reaches
        // this minimum.
        if (wxSdkVersion >= 671090490) {
          WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
          // The server-supplied company id and URL are used when present; each null is replaced by
          // the fixed value on its own.
          req.corpId = wechat.getCompanyId() != null ? wechat.getCompanyId() : "YOUR_WECHAT_CORP_ID";
          req.url =
              wechat.getCompanyUrl() != null
                  ? wechat.getCompanyUrl()
                  : "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
          api.sendReq(req);
        } else {
          Logger2.showMessage(this, "当前微信版本不支持此功能");
        }
      } else {
        Logger2.showMessage(this, "请安装微信");
      }
    }
  }
}
