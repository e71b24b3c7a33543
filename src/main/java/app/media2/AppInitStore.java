package app.media2;

/**
 * The app-init answer of the backend, cached for the screens, and the login state read from MMKV.
 */
public final class AppInitStore {
    private AppInitStore() {
    }
}
