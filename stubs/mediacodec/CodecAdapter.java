// Stand-in for media3's MediaCodecAdapter as CallbackRouter's copied codec adapter factory returns it: the configuration
// it was made for and whether it runs asynchronously.
package mediacodec;

import codecconfig.CodecConfiguration;

public class CodecAdapter {
    public final CodecConfiguration configuration;
    public final boolean asynchronous;

    public CodecAdapter(CodecConfiguration configuration, boolean asynchronous) {
        this.configuration = configuration;
        this.asynchronous = asynchronous;
    }
}
