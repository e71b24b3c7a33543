// Stand-in (app.rallelor.DispatchTask only, which must compile whole): socket.io Manager's reconnect task, kind 20.
package socket;

public class ReconnectTask {
    public Object owner;
}
