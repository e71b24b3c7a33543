// Stand-in for an R8-renamed media3 internal (the player state whose media metadata MultiCallback's library
// case 5 forwards to Player.Listener.onMediaMetadataChanged).
package B0;

import androidx.media3.common.MediaMetadata;

public final class C_2 {
    public State a;

    public static final class State {
        public MediaMetadata V;
    }
}
