// Stand-in for kotlinx.coroutines' internal Symbol (a named marker object) as AdEventHandler's copied datastore state cache (kind 26) uses it.
package sentinel;

public final class Symbol {
    public final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
