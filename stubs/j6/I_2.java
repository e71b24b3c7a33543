// Stand-in for Guava's ImmutableList as copied into AdCallbackAdapter.
package j6;

import java.util.AbstractList;
import java.util.List;

public class I_2 extends AbstractList<Object> {
    private final List<Object> items;

    /**
     * Wraps the list uncopied; Guava copies it.
     */
    public I_2(List<Object> items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
