// Stand-in for the GroMore GDT adapter internals (SDK not served), copied into AdCallbackAdapter: a GDT error wrapped for the mediation layer.
package Z1;

import com.qq.e.comm.util.AdError;

public class i {
    public final AdError error;

    public i(AdError error) {
        this.error = error;
    }
}
