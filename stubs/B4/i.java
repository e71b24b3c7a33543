// Stand-in for media3 DashMediaSource internals, copied into AdCallbackAdapter.
package B4;

public class i {
    public static class Dispatcher {
        public void i(Object info, int dataType, int trackType, Object format, int reason, Object data, long start, long end) {
        }

        public void o(Object info, int dataType, java.io.IOException error, boolean cancelled) {
        }

        public void k(Object info, int dataType) {
        }
    }

    public final Object n = new Object();
    public final Dispatcher r = new Dispatcher();
    public long M;

    public void v(boolean scheduleRefresh) {
    }
}
