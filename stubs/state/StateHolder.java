// Stand-in for a media3 state holder (a library internal that app/audio/DispatchTask's library cases use; no public API).
package state;

public class StateHolder {
    public Object state;
    public Object handlerWrapper;
}
