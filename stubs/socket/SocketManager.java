// Stand-in (app.rallelor.DispatchTask only, which must compile whole): socket.io's Manager, kind 20.
package socket;

import emitter.EventEmitter;

import java.util.logging.Logger;

public class SocketManager extends EventEmitter {
    public static final Logger logger = Logger.getLogger("SocketManager");
    public boolean closing;
    public final Backoff backoff = new Backoff();

    public static class Backoff {
        public int attempts;
    }
}
