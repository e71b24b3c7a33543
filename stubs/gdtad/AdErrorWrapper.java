// Stand-in for the GroMore GDT adapter's error wrapper (SDK not served): a GDT error as the mediation layer reads it.
package gdtad;

import com.qq.e.comm.util.AdError;

public class AdErrorWrapper {
    public final AdError error;

    public AdErrorWrapper(AdError error) {
        this.error = error;
    }
}
