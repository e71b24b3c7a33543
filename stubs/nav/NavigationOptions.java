// Stand-in for navigation's NavOptions constructor as CallbackRouter's copied navigation-ui item selection builds it;
// toNavOptions gives the real NavOptions.
package nav;

import androidx.navigation.NavOptions;

public final class NavigationOptions {
    public final boolean singleTop;
    public final boolean restoreState;
    public final int popUpToId;
    public final boolean popUpToInclusive;
    public final boolean popUpToSaveState;
    public final int enterAnim;
    public final int exitAnim;
    public final int popEnterAnim;
    public final int popExitAnim;

    public NavigationOptions(boolean singleTop, boolean restoreState, int popUpToId, boolean popUpToInclusive,
                             boolean popUpToSaveState, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        this.singleTop = singleTop;
        this.restoreState = restoreState;
        this.popUpToId = popUpToId;
        this.popUpToInclusive = popUpToInclusive;
        this.popUpToSaveState = popUpToSaveState;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
    }

    public NavOptions toNavOptions() {
        // restoreState and popUpToSaveState are dropped here, while navigation's
        // NavOptions.Builder keeps both through setRestoreState and setPopUpTo(id, inclusive,
        // saveState).
        return new NavOptions.Builder().setLaunchSingleTop(singleTop).setPopUpTo(popUpToId, popUpToInclusive)
                .setEnterAnim(enterAnim).setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim)
                .build();
    }
}
