// Stand-in for androidx.media3.container.ReorderingSeiMessageQueue (media3 1.5+, not in the served 1.4.1):
// only its SeiConsumer interface, which app/callback/MultiCallback implements.
package androidx.media3.container;

import androidx.media3.common.util.ParsableByteArray;

public final class ReorderingSeiMessageQueue {
    private ReorderingSeiMessageQueue() {
    }

    public interface SeiConsumer {
        void consume(long presentationTimeUs, ParsableByteArray seiBuffer);
    }
}
