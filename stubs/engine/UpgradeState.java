// Stand-in (app.rallelor.DispatchTask only, which must compile whole): the state engine.io's transport upgrade shares, kind 23.
package engine;

public class UpgradeState {
    public final boolean[] failed = new boolean[1];
    public EngineSocket socket;
    public final Runnable[] cleanup = new Runnable[1];
    public final SocketTransport[] transport = new SocketTransport[1];
}
