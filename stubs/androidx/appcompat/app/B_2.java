// Stand-in for appcompat's AppCompatDelegateImpl.PanelFeatureState (package-private), copied into AdEventHandler's panel menu callback.
package androidx.appcompat.app;

import androidx.appcompat.view.menu.MenuBuilder;

public class B_2 {
    /** featureId. */
    public int a;
    /** menu. */
    public MenuBuilder h;
    /** isOpen. */
    public boolean open;
}
