// Stand-in for the GroMore GDT adapter (SDK not served), as copied into library.version.MultiCallback: a GDT error for the mediation layer.
package adapter.gdt.mediation;

import com.qq.e.comm.util.AdError;

public class AdErrorInfo {
    public final AdError error;

    public AdErrorInfo(AdError error) {
        this.error = error;
    }
}
