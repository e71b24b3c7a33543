// Stand-in for media3's AsynchronousMediaCodecAdapter.Factory as CallbackRouter's copied codec adapter factory builds it.
package asynccodec;

import codecconfig.CodecConfiguration;
import mediacodec.CodecAdapter;
import mediacodec.CodecAdapterFactory;
import mediacodec.HandlerThreadSupplier;

public final class AsyncAdapterFactory implements CodecAdapterFactory {
    public final HandlerThreadSupplier callbackThreadSupplier;
    public final HandlerThreadSupplier queueingThreadSupplier;
    /** The async crypto flag. */
    public boolean enabled;

    public AsyncAdapterFactory(HandlerThreadSupplier callbackThreadSupplier, HandlerThreadSupplier queueingThreadSupplier) {
        this.callbackThreadSupplier = callbackThreadSupplier;
        this.queueingThreadSupplier = queueingThreadSupplier;
    }

    /**
     * Unlike media3's factory, which creates the codec on these callback and queueing threads,
     * this stub ignores both suppliers and the flag.
     */
    @Override
    public CodecAdapter createAdapter(CodecConfiguration configuration) {
        return new CodecAdapter(configuration, true);
    }
}
