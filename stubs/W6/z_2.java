// Stand-in for the GroMore GDT adapter internals (SDK not served), copied into AdCallbackAdapter: the GDT native ad loader.
package W6;

public class z_2 {
    public Object a;
    public Object b;
    public b0.Loader d;
}
