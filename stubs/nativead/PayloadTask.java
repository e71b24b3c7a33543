// Stand-in (app.rallelor.DispatchTask only, which must compile whole): engine.io's send of packets over a transport, kind 23.
package nativead;

public class PayloadTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public PayloadTask(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
    }
}
