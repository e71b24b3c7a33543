// Stand-in (app.rallelor.DispatchTask only, which must compile whole): socket.io's Emitter, kinds 20 to 28.
package emitter;

public class EventEmitter {
    public EventEmitter emit(String event, Object... args) {
        return this;
    }
}
