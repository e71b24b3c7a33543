// Stand-in for navigation-fragment's FragmentNavigator view lifecycle observer of one back stack entry, as the
// copied case in app.media.ActionFunction creates it.
package navfragment;

import navigation.StackEntry;

public final class EntryObserver {
    public final FragmentScreenNavigator navigator;
    public final int kind;
    public final StackEntry entry;

    public EntryObserver(FragmentScreenNavigator navigator, int kind, StackEntry entry) {
        this.navigator = navigator;
        this.kind = kind;
        this.entry = entry;
    }
}
