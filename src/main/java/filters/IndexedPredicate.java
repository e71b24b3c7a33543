package filters;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Small filters chosen by kind. 29: a RecyclerView scroll state that is idle (0).
 */
public final class IndexedPredicate implements Predicate {
    public final int kind;

    public IndexedPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        return ((Integer) value) == 0;
    }
}
