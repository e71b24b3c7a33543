/*
 * load requests a splash ad sized to the container. When it renders, the pending timeoutTask is
 * cancelled and the ad is shown in the container, while a close, a render failure or the timeout
 * itself lead to close. The closed flag makes close act once and stops a late load or render from
 * showing anything. activity, container, handler and timeoutTask are used unchecked, so they must
 * be set before load.
 */
package splash;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.torroro.rag.view.welcome.WelcomeActivity;

import app.logging.Logger2;
import app.view.callback.ScreenActionHandler;
import runner.DelayedTask;

/**
 * The splash ad of WelcomeActivity (CSJ): loads it into the container, and when it closes, fails or its
 * time is up, goes on with WelcomeActivity.navigateNext (once).
 */
public final class SplashAdLoader implements TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener {
    public WelcomeActivity activity;
    public View container;
    public Handler handler;
    public DelayedTask timeoutTask;
    private boolean closed;

    public void load() {
        if (closed) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_SPLASH_CODE_ID")
                .setImageAcceptedSize(container.getWidth(), container.getHeight())
                .build();
        // The last argument, 2000, is the load timeout in milliseconds given to the SDK; results
        // return to this object.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, this, 2000);
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        Logger2.log("splash load success");
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        // Load failures go to ScreenActionHandler kind 10 rather than straight to close.
        new ScreenActionHandler(this, 10).onLoadFailed(error);
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        if (closed) {
            return;
        }
        // Once the ad has rendered, the timeout no longer cuts the splash short; the ad's own
        // close ends it.
        handler.removeCallbacks(timeoutTask);
        ad.setSplashAdListener(this);
        ((ViewGroup) container).removeAllViews();
        ad.showSplashView((ViewGroup) container);
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        Logger2.log("splash render fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
        close();
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        Logger2.log("splash show");
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        Logger2.log("splash click");
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        Logger2.log("splash close, closeType: " + closeType);
        close();
    }

    /** Ends the splash and goes on; later calls do nothing. */
    public void close() {
        if (closed) {
            return;
        }
        // The flag is set first, so a callback arriving during or after this call returns at once.
        closed = true;
        handler.removeCallbacks(timeoutTask);
        ((ViewGroup) container).removeAllViews();
        container.setVisibility(View.GONE);
        // The next screen opens only while the activity is alive.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            WelcomeActivity.navigateNext(activity);
        }
    }
}
