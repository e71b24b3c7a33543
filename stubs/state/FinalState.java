// Stand-in for androidx.datastore's internal Final state (datastore not served): the store is closed.
package state;

public final class FinalState extends State {
    public final Throwable finalException;

    public FinalState(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.finalException = finalException;
    }
}
