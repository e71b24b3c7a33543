// Stand-in for the CSJ SDK's internal context holder (attach/get) used by CommonUtils.initAdSdk.
package app.media3;

import android.content.Context;

public final class SdkContext {
    private static Context context;

    private SdkContext() {
    }

    public static void attach(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context get() {
        return context;
    }
}
