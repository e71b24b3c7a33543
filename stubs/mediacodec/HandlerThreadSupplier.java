// Stand-in for media3's AsynchronousMediaCodecAdapter thread suppliers (private there): the track type and which of the
// two threads (0 callback, 1 queueing) it names.
package mediacodec;

public final class HandlerThreadSupplier {
    public final int trackType;
    public final int kind;

    public HandlerThreadSupplier(int trackType, int kind) {
        this.trackType = trackType;
        this.kind = kind;
    }
}
