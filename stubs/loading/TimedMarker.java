// Stand-in for a library marker merged into app.media.MediaHelper: the members app.media.MediaHelper uses.
package loading;

public class TimedMarker implements Marker {
    public Object payload;

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
