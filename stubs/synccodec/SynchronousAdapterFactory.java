// Stand-in for media3's SynchronousMediaCodecAdapter.Factory as CallbackRouter's copied codec adapter factory uses it.
package synccodec;

import codecconfig.CodecConfiguration;
import mediacodec.CodecAdapter;
import mediacodec.CodecAdapterFactory;

public final class SynchronousAdapterFactory implements CodecAdapterFactory {
    public final int kind;

    public SynchronousAdapterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public CodecAdapter createAdapter(CodecConfiguration configuration) {
        return new CodecAdapter(configuration, false);
    }
}
