// Stand-in for navigation's context holder (NavContext) as CallbackRouter's copied navigation-ui item selection builds it.
package navimpl;

import android.content.Context;

public final class ContextProvider {
    public final Context context;
    public final int kind;

    public ContextProvider(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
