// Stand-in for media3's NetworkTypeObserver.Receiver (a library internal that app/audio/DispatchTask's library cases use; no public API).
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallbackReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public CallbackReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
