// Stand-in for the GroMore GDT adapter's FeedAd (SDK not served): the bridge it reports events to.
package gdtad;

import android.util.SparseArray;

import java.util.function.Function;

public class FeedAd {
    public Function<SparseArray<Object>, Object> bridge;

    public void notifyClicked() {
    }
}
