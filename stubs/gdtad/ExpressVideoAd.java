// Stand-in for the GroMore GDT adapter's express video ad (SDK not served): the bridge it reports events to.
package gdtad;

import android.util.SparseArray;

import java.util.function.Function;

public class ExpressVideoAd {
    public Function<SparseArray<Object>, Object> bridge;
}
