package splash;

import adsetup.AdInitCallback;

/**
 * Loads the splash ad once the ad SDK is ready.
 */
public final class SplashInitCallback implements AdInitCallback {
    public final SplashAdLoader loader;

    public SplashInitCallback(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onInitialized() {
        loader.load();
    }
}
