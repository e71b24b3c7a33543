// Stand-in for androidx.datastore's internal ReadException state (datastore not served): a failed read, replaced by the next state.
package state;

public final class PendingState extends State {
    public final Throwable readException;

    public PendingState(Throwable readException, int version) {
        super(version);
        this.readException = readException;
    }
}
