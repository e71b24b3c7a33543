// Stand-in for media3's DefaultDrmSessionManager (a library internal that app/audio/DispatchTask's library cases use; no public API).
package drm;

import android.os.Looper;

import java.util.ArrayList;

import player.MediaFormat;

public class SessionManager {
    public int prepareCount;
    public Looper looper;
    public final ArrayList references = new ArrayList();

    public Object acquire(Looper looper, Object eventDispatcher, MediaFormat format, boolean placeholder) {
        return null;
    }
}
