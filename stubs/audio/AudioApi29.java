// Stand-in for media3's AudioAttributes.Api29 (private there) as CallbackRouter's copied audio attributes case calls it.
package audio;

import android.media.AudioAttributes;

public final class AudioApi29 {
    private AudioApi29() {
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int allowedCapturePolicy) {
        builder.setAllowedCapturePolicy(allowedCapturePolicy);
    }
}
