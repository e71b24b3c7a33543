// Stand-in for media3's DrmSessionManager (its DRM_UNSUPPORTED instance) as AdEventHandler's dead copied createEmptyResult returns it.
package session;

public final class SessionResult {
    public static final SessionResult EMPTY = new SessionResult();

    private SessionResult() {
    }
}
