// Stand-in for media3 internals (package-private) copied into library.version.MultiCallback: the audio renderer's event dispatcher.
package audio;

import android.os.Handler;

public class AudioEventDispatcher {
    public Handler handler;
}
