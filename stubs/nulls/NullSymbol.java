// Stand-in for kotlinx.coroutines' flow NULL marker (NullSurrogateKt.NULL, internal) as AdEventHandler kind 26 and flow.StateCell use it.
package nulls;

import sentinel.Symbol;

public final class NullSymbol {
    public static final Symbol NULL = new Symbol("NULL");

    private NullSymbol() {
    }
}
