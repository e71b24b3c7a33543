// Stand-in (app.rallelor.DispatchTask only, which must compile whole): a runnable bound to a target and a kind, kind 20.
package nativead;

public class BoundTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public BoundTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
    }
}
