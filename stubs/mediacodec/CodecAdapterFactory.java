// Stand-in for media3's MediaCodecAdapter.Factory as CallbackRouter's copied codec adapter factory implements it.
package mediacodec;

import codecconfig.CodecConfiguration;
import java.io.IOException;

public interface CodecAdapterFactory {
    CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException;
}
