// Stand-in (app.rallelor.DispatchTask only, which must compile whole): androidx.core's ListViewAutoScrollHelper internals (private in
// the library), as the copy of its scroll animation runnable (kind 7) reads them.
package androidx.core.widget;

import android.view.View;
import android.widget.ListView;

public class d_2 {
    /** mScroller */
    public final a_2 a = new a_2();
    /** mTarget */
    public View c;
    /** mTarget as a ListView */
    public ListView q;
    /** mNeedsReset */
    public boolean m;
    /** mNeedsCancel */
    public boolean n;
    /** mAnimating */
    public boolean o;

    /** shouldAnimate */
    public boolean e() {
        return false;
    }
}
