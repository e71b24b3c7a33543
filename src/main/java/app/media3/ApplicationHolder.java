package app.media3;

import android.app.Application;

/**
 * The application that MediaUtils.initAppContext falls back to when it is called without a context.
 */
public final class ApplicationHolder {
    public static Application application;

    private ApplicationHolder() {
    }
}
