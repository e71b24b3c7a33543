package app.config;

/**
 * The app's settings that the start fills in (name, versions, brand) and the backend's switches and features.
 */
public final class AppConfig {
    private AppConfig() {
    }
}
