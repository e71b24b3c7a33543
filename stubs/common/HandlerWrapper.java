// Stand-in for media3's HandlerWrapper (a library internal that app/audio/DispatchTask's library cases use; no public API).
package common;

import android.os.Handler;

public class HandlerWrapper {
    public Handler handler;

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
