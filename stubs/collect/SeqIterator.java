// Stand-in for Guava's UnmodifiableListIterator (ImmutableList's iterator) as AdEventHandler's copied cue case reads ImmutableSeq.EMPTY_ITERATOR.
package collect;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Only forward iteration is offered here, unlike Guava's UnmodifiableListIterator, which is a full
 * ListIterator.
 */
public final class SeqIterator<E> implements Iterator<E> {
    private final List<E> list;
    private int position;

    public SeqIterator(List<E> list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }
}
