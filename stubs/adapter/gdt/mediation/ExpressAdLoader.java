// Stand-in for the GroMore GDT adapter (SDK not served), as copied into library.version.MultiCallback: the express ad loader.
package adapter.gdt.mediation;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

import java.util.function.Function;

public class ExpressAdLoader {
    public Function<SparseArray, Object> callback;

    public static void notifyLoadFailed(ExpressAdLoader loader, AdError error) {
        if (loader.callback != null) {
            SparseArray<Object> scene = new SparseArray<>();
            scene.put(-99999987, 60001);
            scene.put(50006, new AdErrorInfo(error));
            loader.callback.apply(scene);
        }
    }
}
