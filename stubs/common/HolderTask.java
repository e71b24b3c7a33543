// Stand-in for a media3 state-holder follow-up runnable (a library internal that app/audio/DispatchTask's library cases use; no public API).
package common;

import state.StateHolder;

public class HolderTask implements Runnable {
    public final StateHolder holder;
    public final Object state;
    public final int kind;

    public HolderTask(StateHolder holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
