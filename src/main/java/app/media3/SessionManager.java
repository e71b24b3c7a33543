package app.media3;

import androidx.lifecycle.MutableLiveData;

/**
 * The login session: what is kept after a login and dropped at log-out.
 */
public final class SessionManager {
    /** True while a session is open; screens observe it to refresh the user's state. */
    public static final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>(Boolean.FALSE);
    /** When the session was opened (System.currentTimeMillis), 0 when none is open. */
    public static long loginTime;

    private SessionManager() {
    }

    /** Called after a login stored the user id and token. */
    public static void onLoginSuccess() {
        loginTime = System.currentTimeMillis();
        loggedIn.postValue(Boolean.TRUE);
    }

    /** Drops the session (log-out, account cancelled, session expired). */
    public static void clearSession() {
        loginTime = 0;
        loggedIn.postValue(Boolean.FALSE);
    }
}
