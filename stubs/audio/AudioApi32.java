// Stand-in for media3's AudioAttributes.Api32 (private there) as CallbackRouter's copied audio attributes case calls it.
package audio;

import android.media.AudioAttributes;

public final class AudioApi32 {
    private AudioApi32() {
    }

    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
