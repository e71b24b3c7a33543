// Stand-in for media3 internals (package-private) copied into library.version.MultiCallback: MediaCodecAudioRenderer.
package audio;

public class CodecAudioRenderer {
    public final AudioEventDispatcher eventDispatcher = new AudioEventDispatcher();
}
