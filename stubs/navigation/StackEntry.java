// Stand-in for navigation-runtime's NavBackStackEntry as the copied FragmentNavigator case in
// app.media.ActionFunction uses it (only handed on).
package navigation;

public final class StackEntry {
}
