// Stand-in for Firebase's OptionalProvider (a library internal that app/audio/DispatchTask's library cases use; no public API).
package components;

import inject.ValueProvider;

import java.util.function.Consumer;

public class DeferredProvider {
    public static final ValueProvider EMPTY = () -> null;
    /** What waits for the provider; provide() hands it the provider once. */
    public Consumer<ValueProvider> handler = provider -> { };
    public ValueProvider provider = EMPTY;
}
