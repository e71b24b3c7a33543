// Stand-in (app.rallelor.DispatchTask only, which must compile whole): engine.io's client Socket, kinds 22 and 23.
package engine;

import emitter.EventEmitter;

import java.util.logging.Logger;

/**
 * Empty here; engine.io's flush writes buffered packets to the transport.
 */
public class EngineSocket extends EventEmitter {
    public static final Logger logger = Logger.getLogger("EngineSocket");
    public int readyState;
    public boolean upgrading;
    public SocketTransport transport;

    public static void setTransport(EngineSocket socket, SocketTransport transport) {
        socket.transport = transport;
    }

    public void onClose(String reason, Exception error) {
        readyState = 4;
    }

    public void flush() {
    }
}
