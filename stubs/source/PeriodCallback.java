// Stand-in for media3 HLS's HlsSampleStreamWrapper.Callback (package-private, HLS not served), copied into AdEventHandler.
package source;

public interface PeriodCallback {
    void onSettingsChanged(LoadTarget target);
}
