// Stand-in for media3's ExoPlayerImpl.ComponentListener (a library internal that app/audio/DispatchTask's library cases use; no public API).
package player;

public class PlayerListener {
    public PlayerCore player;
}
