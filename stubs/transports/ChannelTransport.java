// Stand-in (app.rallelor.DispatchTask only, which must compile whole): engine.io's WebSocket transport, kinds 26 to 28.
package transports;

import emitter.EventEmitter;

import java.util.logging.Logger;

public class ChannelTransport extends EventEmitter {
    public static final Logger logger = Logger.getLogger("ChannelTransport");
    public int state;
    public boolean writable;
}
