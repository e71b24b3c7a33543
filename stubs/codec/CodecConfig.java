// Stand-in for media3's MediaCodecAdapter.Configuration: the members app.media.MediaHelper uses.
package codec;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

public class CodecConfig {
    public MediaFormat format;
    public Surface surface;
    public MediaCrypto crypto;
    public CodecInfo codecInfo;

    public static class CodecInfo {
        public String name;
    }
}
