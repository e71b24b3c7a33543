// Stand-in (app.rallelor.DispatchTask only, which must compile whole): engine.io's Transport, kind 23.
package engine;

import emitter.EventEmitter;

public class SocketTransport extends EventEmitter {
}
