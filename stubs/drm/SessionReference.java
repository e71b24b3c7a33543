// Stand-in for media3's DefaultDrmSessionManager.PreacquiredSessionReference (a library internal that app/audio/DispatchTask's library cases use; no public API).
package drm;

public class SessionReference {
    public SessionManager manager;
    public boolean released;
    public Object session;
    public Object eventDispatcher;
}
