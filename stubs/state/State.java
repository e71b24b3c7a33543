// Stand-in for androidx.datastore's internal State (datastore not served; its state classes have no public API): a cached state with its version.
package state;

public abstract class State {
    public final int version;

    protected State(int version) {
        this.version = version;
    }
}
