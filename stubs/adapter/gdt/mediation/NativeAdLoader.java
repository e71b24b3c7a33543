// Stand-in for the GroMore GDT adapter (SDK not served), as copied into library.version.MultiCallback: the native ad loader.
package adapter.gdt.mediation;

import android.util.SparseArray;

import java.util.function.Function;

public class NativeAdLoader {
    public Function<SparseArray, Object> callback;
}
