// Stand-in for kotlinx.coroutines' MutableStateFlow (its StateFlowImpl is internal) as AdEventHandler's copied datastore state cache (kind 26) uses it.
package flow;

import java.util.Objects;
import nulls.NullSymbol;

public final class StateCell {
    // A null value is held as NullSymbol.NULL, as StateFlowImpl does.
    private Object state;

    public StateCell(Object initialValue) {
        state = initialValue == null ? NullSymbol.NULL : initialValue;
    }

    public synchronized Object getValue() {
        return state == NullSymbol.NULL ? null : state;
    }

    /** Sets update only while the value equals expect; true also when nothing changes. */
    public synchronized boolean compareAndSet(Object expect, Object update) {
        Object expected = expect == null ? NullSymbol.NULL : expect;
        if (!Objects.equals(state, expected)) {
            return false;
        }
        state = update == null ? NullSymbol.NULL : update;
        return true;
    }
}
