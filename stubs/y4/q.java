// Stand-in for media3's LoadEventInfo as copied into AdCallbackAdapter.
package y4;

public class q {
    public static final Object a = new Object();
}
