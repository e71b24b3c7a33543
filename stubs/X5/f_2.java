// Stand-in for a library internal copied into AdCallbackAdapter (kind 12's target).
package X5;

public class f_2 {
    public f_2(int kind) {
    }
}
