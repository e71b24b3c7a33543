// Stand-in for the GroMore GDT adapter's native media ad (SDK not served): its bridge and click report.
package gdt;

import android.util.SparseArray;

import java.util.function.Function;

public class GdtNativeMediaAd {
    public Function<SparseArray<Object>, Object> bridge;

    public void onClick() {
    }
}
