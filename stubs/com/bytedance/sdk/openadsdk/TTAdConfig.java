// Stand-in for the CSJ/GroMore ad SDK's configuration (com.bytedance.sdk.openadsdk.TTAdConfig, not served).
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    public String appId;
    public String appName;
    public boolean useMediation;
    public boolean debug;
    public int themeStatus;

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            config.useMediation = useMediation;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder themeStatus(int themeStatus) {
            config.themeStatus = themeStatus;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
