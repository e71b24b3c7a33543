// Stand-in (app.rallelor.DispatchTask only, which must compile whole): engine.io's Polling transport, kind 24.
package transports;

import emitter.EventEmitter;

public class BufferedTransport extends EventEmitter {
    public boolean writable;
}
