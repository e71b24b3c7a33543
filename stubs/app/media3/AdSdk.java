// Stand-in for the CSJ SDK's TTAdSdk config holder, as CommonUtils.initAdSdk's copied init sets and reads it.
package app.media3;

public final class AdSdk {
    public static AdConfig config;

    private AdSdk() {
    }
}
