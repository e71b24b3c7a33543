// Stand-in for a media3 internal index holder copied into AdCallbackAdapter (kind 16's target).
package W4;

public class f_2 {
    public f_2(int kind) {
    }

    public void a(int index) {
    }
}
