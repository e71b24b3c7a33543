// Stand-in for media3's NetworkTypeObserver.Api31.DisplayInfoCallback (a library internal that app/audio/DispatchTask's library cases use; no public API).
package util;

import android.telephony.TelephonyCallback;

public class TelephonyListener extends TelephonyCallback {
    public final Object owner;
    public final int kind;

    public TelephonyListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
