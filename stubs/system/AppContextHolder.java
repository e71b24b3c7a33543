// Stand-in for media3's AudioManagerCompat (its cached AudioManager) (a library internal that app/audio/DispatchTask's library cases use; no public API).
package system;

import android.media.AudioManager;

public class AppContextHolder {
    public static AudioManager audioManager;
}
