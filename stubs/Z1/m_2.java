// Stand-in for the GroMore GDT adapter internals (SDK not served), copied into AdCallbackAdapter: a GDT native ad's click and exposure.
package Z1;

import android.util.SparseArray;

import java.util.function.Function;

public class m_2 {
    public Function<SparseArray<Object>, Object> b;

    public void a() {
    }
}
