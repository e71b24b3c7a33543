// Stand-in for media3's ListenerSet (a library internal that app/audio/DispatchTask's library cases use; no public API).
package player;

public class ListenerSet {
    public void sendEvent(int eventFlag, Object event) {
    }
}
