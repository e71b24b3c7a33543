// Stand-in for androidx.datastore's internal UnInitialized state (datastore not served): nothing read yet.
package state;

public final class UnsetState extends State {
    public static final UnsetState INSTANCE = new UnsetState();

    private UnsetState() {
        super(-1);
    }
}
