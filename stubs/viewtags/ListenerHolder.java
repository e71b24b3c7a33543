// Stand-in for customview-poolingcontainer's PoolingContainerListenerHolder (internal there): the listeners a
// view keeps under its tag.
package viewtags;

import java.util.ArrayList;

public final class ListenerHolder {
    public final ArrayList<Object> listeners = new ArrayList<>();

    public ArrayList<Object> getListeners() {
        return listeners;
    }
}
