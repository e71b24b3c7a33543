package app.media3;

/**
 * The login session: what is kept after a login and dropped at log-out.
 */
public final class SessionManager {
    private SessionManager() {
    }
}
