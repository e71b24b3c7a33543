// Stand-in for the CSJ/GroMore ad SDK's ad manager (com.bytedance.sdk.openadsdk.TTAdManager, not served).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
