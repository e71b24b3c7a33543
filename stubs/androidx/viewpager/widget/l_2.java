// Stand-in (app.rallelor.DispatchTask only, which must compile whole): ViewPager's scroll-state members (package-private in the library),
// as the copy of its end-scroll runnable (kind 9) calls them.
package androidx.viewpager.widget;

public class l_2 {
    public int scrollState;

    public void setScrollState(int state) {
        scrollState = state;
    }

    public void populate() {
    }
}
