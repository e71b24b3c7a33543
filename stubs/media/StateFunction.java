// Stand-in for a media3 state-update function (a library internal that app/audio/DispatchTask's library cases use; no public API).
package media;

public interface StateFunction {
    Object apply(Object state);
}
