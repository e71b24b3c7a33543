// Stand-in (app.rallelor.DispatchTask only, which must compile whole): engine.io's ping timeout task, kind 22.
package engine;

public class PingTimeoutTask {
    public EngineSocket socket;
}
