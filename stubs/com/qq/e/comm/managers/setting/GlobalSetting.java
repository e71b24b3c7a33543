// Stand-in for the GDT (Tencent Youlianghui) ad SDK's global settings (com.qq.e.comm.managers.setting.GlobalSetting,
// not served), with the members the app calls.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static boolean enableCollectAppInstallStatus = true;

    private GlobalSetting() {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }

    public static boolean isEnableCollectAppInstallStatus() {
        return enableCollectAppInstallStatus;
    }
}
