// Stand-in for navigation-fragment's FragmentNavigator as the copied case in app.media.ActionFunction uses it.
package navfragment;

public final class FragmentScreenNavigator {
}
