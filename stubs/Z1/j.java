// Stand-in for the GroMore GDT adapter internals (SDK not served), copied into AdCallbackAdapter: a GDT native video ad.
package Z1;

import android.util.SparseArray;

import java.util.function.Function;

public class j {
    public Function<SparseArray<Object>, Object> c;
}
