// Stand-in for Guava's RegularImmutableList (its EMPTY list) as AdEventHandler's copied cue resolver (kind 14) returns it.
package collect;

public final class ArraySeq<E> extends ImmutableSeq<E> {
    public static final ArraySeq EMPTY = new ArraySeq(new Object[0]);

    private final Object[] elements;

    public ArraySeq(Object[] elements) {
        this.elements = elements.clone();
    }

    @Override
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
