// Stand-in for the CSJ SDK's start listener as CommonUtils.initAdSdk builds it (kind 12): tells the app's callback;
// also okhttp's TaskRunner backend (b = executor) as app.rallelor.DispatchTask kind 15 reads it.
package androidx.leanback.widget;

import adsetup.AdInitCallback;
import android.util.Log;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class E_2 implements TTAdSdk.Callback {
    public final Object target;
    public final int kind;
    /** As okhttp's TaskRunner.RealBackend (app.rallelor.DispatchTask kind 15): its executor. */
    public Object b;

    public E_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void success() {
        ((AdInitCallback) target).onInitialized();
    }

    @Override
    public void fail(int code, String msg) {
        Log.w("CommonUtils", "csj init fail, code: " + code + ", msg: " + msg);
    }
}
