// Stand-in for an R8-renamed media3 internal (a PlayerMessage target holder) that only MultiCallback's library
// case handleMessage reaches; its library class is private and its behaviour is a plain callback here.
package B2;

public final class o_2 {
    public Holder a;

    public static final class Holder {
        public Action c;
    }

    public interface Action {
        void t();
    }
}
