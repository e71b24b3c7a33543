// Stand-in for ExoPlayer's PlayerMessage (isSent, isCanceled, markAsProcessed) as MultiActionConsumer's copied cancel case 3 uses it.
package V3;

public class u0_2 {
    /** isSent */
    public boolean j;
    /** isCanceled */
    public boolean m;
    /** isDelivered */
    public boolean k;
    /** isProcessed */
    public boolean l;

    /** markAsProcessed: records delivery and wakes threads waiting on this message. */
    public synchronized void b(boolean delivered) {
        this.k |= delivered;
        this.l = true;
        notifyAll();
    }
}
