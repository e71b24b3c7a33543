// Stand-in for the GroMore GDT adapter's native loader (SDK not served): its bridge and no-ad report.
package gdt;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

import java.util.function.Function;

public class GdtNativeLoader {
    public Function<SparseArray<Object>, Object> bridge;

    public static void notifyNoAd(GdtNativeLoader loader, AdError error) {
        if (loader.bridge != null) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 60001);
            params.put(-99999985, Void.class);
            params.put(50006, new GdtError(error));
            loader.bridge.apply(params);
        }
    }
}
