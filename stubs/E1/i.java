// Stand-in for navigation-common's NavBackStackEntry (R8-renamed E1.i) as app.subtitle.DownloadSelectionAction's
// copied NavController case uses it: `b` is the entry's destination.
package E1;

public final class i {
    public final Object b;

    public i(Object destination) {
        this.b = destination;
    }
}
