// Stand-in (app.rallelor.DispatchTask only, which must compile whole): androidx.core's AutoScrollHelper.ClampedScroller (private in the
// library), kind 7.
package androidx.core.widget;

public class a_2 {
    public float d;
    public long e;
    public long f;
    public long g;
    public float h;
    public int i;

    /** getValueAt */
    public float a(long currentTime) {
        return 0f;
    }
}
