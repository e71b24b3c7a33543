// Stand-in for Guava's ImmutableList as AdEventHandler's copied cue resolver (kind 14) returns it: a list that cannot be changed.
package collect;

import java.util.AbstractList;
import java.util.Collections;

public abstract class ImmutableSeq<E> extends AbstractList<E> {
    public static final SeqIterator EMPTY_ITERATOR = new SeqIterator(Collections.emptyList(), 0);
}
