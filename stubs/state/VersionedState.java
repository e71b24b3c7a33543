// Stand-in for androidx.datastore's internal Data state (datastore not served): a value read at a version.
package state;

public final class VersionedState extends State {
    public final Object value;

    public VersionedState(Object value, int version) {
        super(version);
        this.value = value;
    }
}
