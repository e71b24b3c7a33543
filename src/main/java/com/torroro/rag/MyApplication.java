/*
 * At startup, the application stores itself globally, fills AppConfig, and sets up the RxJava
 * error handling, download helpers, FFmpegKit, OpenCV, MMKV, crash reporting and the WeChat API.
 * It registers itself for activity callbacks so that currentActivity tracks the latest created,
 * started or resumed screen, which relaunchLogin uses. It also holds download data passed from the
 * main screen to the download screen, reachable through getInstance().
 */
package com.torroro.rag;

import app.tools.GlobalEventConsumer;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.torroro.rag.view.login.LoginActivity;
import com.blankj.utilcode.util.AppUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import im.crisp.client.external.Crisp;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Collections;

import app.media2.AppInitStore;

import org.opencv.core.Core;

import download.DownloadUtils;

import app.config.AppConfig;

import app.ads.adapter.AdCallbackAdapter;

import app.context.AppContextHolder;

import app.media3.SessionManager;

import app.logging.Logger2;

import app.wechat.WeChatRefreshReceiver;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Updated only on create, start and resume, so it keeps the last such activity even after that
     * activity is destroyed; it is null until the first activity is created.
     */
    public Activity currentActivity;
    /**
     * Flag given to WeChatRefreshReceiver on API 33 and above; older versions pass 1.
     */
    public static final int zero = 0;

    /**
     * The AppConfig flag blocks nested calls while the login screen starts and the stored login
     * and session are cleared; it is reset at the end, so later calls run again.
     */
    public void relaunchLogin() {
        if (!AppConfig.relaunchingLogin) {
            AppConfig.relaunchingLogin = true;
            currentActivity.startActivity(new Intent(currentActivity, LoginActivity.class));
            AppInitStore.clearLoginInfo();
            SessionManager.clearSession();
            AppConfig.relaunchingLogin = false;
        }
    }

    /**
     * Paused, stopped and destroyed callbacks leave currentActivity unchanged.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance() and code started below can reach the application.
        AppContextHolder.application = this;
        AppConfig.appName = getString(2132082730);
        AppConfig.versionName = AppUtils.getAppVersionName();
        AppConfig.versionCode = String.valueOf(AppUtils.getAppVersionCode());
        // Routes RxJava errors that have no subscriber to GlobalEventConsumer.
        RxJavaPlugins.setErrorHandler(new GlobalEventConsumer(1));
        DownloadUtils.app = this;
        // The handler is bound to the main looper so that DownloadUtils can post work to the UI
        // thread.
        DownloadUtils.handler = new Handler(DownloadUtils.app.getMainLooper());
        AdCallbackAdapter.getInstance().target = this;
        FFmpegKitConfig.setFontDirectoryList(this, Collections.singletonList("/system/fonts"), null);
        Log.d("OpenCV/StaticHelper", "First attempt to load libs");
        Log.d("OpenCV/StaticHelper", "Trying to load library opencv_java4");
        boolean openCvLoaded;
        // A failed native load is logged and startup continues; build information is printed only
        // after a successful load.
        try {
            System.loadLibrary("opencv_java4");
            Log.d("OpenCV/StaticHelper", "Library opencv_java4 loaded");
            openCvLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.d("OpenCV/StaticHelper", "Cannot load library \"opencv_java4\"");
            e.printStackTrace();
            Log.d("OpenCV/StaticHelper", "First attempt to load libs fails");
            openCvLoaded = false;
        }
        if (openCvLoaded) {
            Log.d("OpenCV/StaticHelper", "First attempt to load libs is OK");
            String lineSeparator = System.getProperty("line.separator");
            String[] lines = Core.getBuildInformation().split(lineSeparator);
            for (String line : lines) {
                Log.i("OpenCV/StaticHelper", line);
            }
        }
        // MMKV must be initialized before defaultMMKV() is used below.
        MMKV.initialize(this);
        MMKV defaultMMKV = MMKV.defaultMMKV();
        Logger2.log("" + defaultMMKV.decodeString("userId"));
        Crisp.configure(getApplicationContext(), "");
        // The default is true, so crash reporting starts only once "firstUsed" has been stored as
        // false.
        if (!MMKV.defaultMMKV().decodeBool("firstUsed", true)) {
            Logger2.log("init bugly");
            CrashReport.initCrashReport(getApplicationContext(), "", false);
        }
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "", true);
        iwxapi.registerApp("");
        // From API 33, the flag value 2 is Context.RECEIVER_EXPORTED, which allows broadcasts from
        // other apps.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(
                new WeChatRefreshReceiver(iwxapi, zero), new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), 2
            );
        } else {
            registerReceiver(
                new WeChatRefreshReceiver(iwxapi, 1), new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
            );
        }
        // DownloadService creates a channel with the same id; creating it again updates the name
        // and description.
        NotificationChannel notificationChannel = new NotificationChannel("download_channel", "", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("下载素材资源时的进度通知");
        // 1 is Notification.VISIBILITY_PUBLIC.
        notificationChannel.setLockscreenVisibility(1);
        getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        // Registered last, so activity tracking begins after every SDK is set up.
        registerActivityLifecycleCallbacks(this);
    }

    /** The link and resource list MainActivity hands to DownloadActivity (MainActivity.startDownload). */
    public com.torroro.rag.model.bean.BeanDownloadData download;
    /** The main screen, held weakly (set by MainActivity). */
    public java.lang.ref.WeakReference<Activity> activityRef;

    /**
     * The cast relies on onCreate having stored this application; before that it returns null.
     */
    public static MyApplication getInstance() {
        return (MyApplication) AppContextHolder.application;
    }

    /**
     * Replaces any earlier download data with a new bean holding the link and list.
     */
    public void setDownload(String link, java.util.List list) {
        com.torroro.rag.model.bean.BeanDownloadData data = new com.torroro.rag.model.bean.BeanDownloadData();
        data.setLink(link);
        data.setResourceDataList(list);
        this.download = data;
    }
}
