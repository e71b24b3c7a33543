// Stand-in for the CSJ/GroMore ad SDK's init callback (the SDK is not served): told when the SDK has started,
// so that an ad can be loaded (CommonUtils.initAdSdk).
package adsetup;

public interface AdInitCallback {
    void onInitialized();
}
