// Stand-in for the GroMore GDT adapter internals (SDK not served), copied into AdCallbackAdapter: a GDT native media ad.
package Z1;

import android.util.SparseArray;

import java.util.function.Function;

public class d_2 {
    public Function<SparseArray<Object>, Object> b;

    public void a() {
    }
}
