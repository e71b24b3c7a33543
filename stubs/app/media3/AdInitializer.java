// Stand-in for the CSJ SDK's internal initializer as CommonUtils.initAdSdk calls it: hands the config to TTAdSdk and starts it.
package app.media3;

import android.content.Context;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class AdInitializer {
    public static final AdInitializer instance = new AdInitializer();

    private AdInitializer() {
    }

    public void start(Context context, AdConfig config, TTAdSdk.Callback listener) {
        TTAdConfig adConfig = new TTAdConfig.Builder()
                .appId(config.appId)
                .appName(config.appName)
                .useMediation(config.useMediation)
                .themeStatus(config.themeStatus)
                .debug(config.debug)
                .build();
        TTAdSdk.init(context, adConfig);
        TTAdSdk.start(listener);
    }
}
