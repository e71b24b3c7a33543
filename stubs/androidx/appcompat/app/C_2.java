// Stand-in for appcompat's AppCompatDelegateImpl internals (package-private fields and methods), copied into AdEventHandler's panel menu callback and ScreenActionHandler's action-menu callback.
package androidx.appcompat.app;

import android.view.Menu;
import android.view.Window;

public class C_2 {
    /** mSubDecorInstalled: whether the decor, and so the panels, exist. */
    public boolean F;
    /** mWindow. */
    public Window l;
    /** mDestroyed. */
    public boolean Q;
    /** mPanels. */
    public B_2[] L;

    /** callOnPanelClosed: tells the window callback that the panel's menu closed. */
    public void r(int featureId, B_2 panel, Menu menu) {
        if (menu == null && panel != null) {
            menu = panel.h;
        }
        if (l != null && l.getCallback() != null && !Q && (panel == null || panel.open)) {
            l.getCallback().onPanelClosed(featureId, menu);
        }
    }

    /** checkCloseActionMenu (ScreenActionHandler's copied action-menu callback): tells the window callback that the action bar's menu closed. */
    public void s(Menu menu) {
        if (l != null && l.getCallback() != null && !Q) {
            l.getCallback().onPanelClosed(108, menu);
        }
    }

    /** closePanel. */
    public void t(B_2 panel, boolean doCallback) {
        if (doCallback && panel.open) {
            r(panel.a, panel, null);
        }
        panel.open = false;
    }
}
