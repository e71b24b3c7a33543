// Stand-in for media3's ConditionVariable (a library internal that app/audio/DispatchTask's library cases use; no public API).
package sync;

public class Gate {
    public boolean opened;

    public synchronized void open() {
        opened = true;
        notifyAll();
    }
}
