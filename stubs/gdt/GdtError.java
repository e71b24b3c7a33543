// Stand-in for the GroMore GDT adapter's error wrapper (SDK not served): wraps a GDT AdError.
package gdt;

import com.qq.e.comm.util.AdError;

public class GdtError {
    public final AdError error;

    public GdtError(AdError error) {
        this.error = error;
    }
}
