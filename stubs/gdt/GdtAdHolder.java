// Stand-in for the GroMore GDT adapter's loaded-ad holder (SDK not served): the ad, its owner and the bridge it reports to.
package gdt;

import android.util.SparseArray;

import java.util.function.Function;

public class GdtAdHolder {
    public Object ad;
    public Object owner;
    public Function<SparseArray<Object>, Object> bridge;

    public GdtAdHolder(int kind) {
    }
}
