// Stand-in for media3's NetworkTypeObserver (a library internal that app/audio/DispatchTask's library cases use; no public API).
package common;

import java.util.concurrent.Executor;

public class NetworkTypeObserver {
    public Executor executor = Runnable::run;
    public int networkType;

    public void updateNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
