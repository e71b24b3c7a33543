// Stand-in for Firebase's OptionalProvider (a library internal that app/audio/DispatchTask's library cases use; no public API).
package components;

import inject.ValueProvider;

public class DeferredProvider {
    public static final ValueProvider EMPTY = () -> null;
    public Object handler;
    public ValueProvider provider = EMPTY;
}
