// Stand-in for recyclerview's FastScroller (package-private there) as app.subtitle2.ScrollListener's copied case
// uses it: the list, its size, the minimum range, which bars are needed, the thumbs and the state.
package androidx.recyclerview.widget;

public final class y_2 {
    public RecyclerView u;
    public int s;
    public int t;
    public int c;
    public boolean v;
    public boolean w;
    public int x;
    public int m;
    public int n;
    public int p;
    public int q;

    public void d(int state) {
        x = state;
    }
}
