// Stand-in for media3's Loader as copied into AdCallbackAdapter: its retry (d) and don't-retry (e) actions.
package V4;

public class I_2 {
    public static final B1.f_2 d = new B1.f_2();
    public static final B1.f_2 e = new B1.f_2();
}
