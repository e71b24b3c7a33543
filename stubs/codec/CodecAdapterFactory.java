// Stand-in for media3's MediaCodecAdapter.Factory: the members app.media.MediaHelper uses.
package codec;

import java.io.IOException;

public interface CodecAdapterFactory {
    CodecAdapter configureCodec(CodecConfig config) throws IOException;
}
