// Stand-in for the leanback object whose posted layout request app.rallelor.DispatchTask kind 8 runs.
package androidx.leanback.widget;

public interface p_2 {
    void requestLayout();
}
