// Stand-in for Guava's Iterables as AdEventHandler's copied cue resolver (kind 14) calls it.
package collect;

import com.google.common.collect.Iterables;
import java.util.List;

public final class CollectUtils {
    private CollectUtils() {
    }

    /** The last element; NoSuchElementException for an empty list. */
    public static Object last(List list) {
        return Iterables.getLast(list);
    }
}
