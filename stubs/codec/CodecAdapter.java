// Stand-in for media3's SynchronousMediaCodecAdapter (its constructor is private there): the members app.media.MediaHelper uses.
package codec;

import android.media.MediaCodec;

public class CodecAdapter {
    public final MediaCodec codec;

    public CodecAdapter(MediaCodec codec) {
        this.codec = codec;
    }
}
