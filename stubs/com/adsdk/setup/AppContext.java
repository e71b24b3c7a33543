// Stand-in for the CSJ SDK's application-context holder (attach) used by CommonUtils.initAdSdk.
package com.adsdk.setup;

import android.content.Context;

public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void attach(Context ctx) {
        context = ctx;
    }
}
