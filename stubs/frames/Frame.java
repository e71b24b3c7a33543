// Stand-in (app.rallelor.DispatchTask only, which must compile whole): engine.io's Packet, kind 23.
package frames;

public class Frame {
    public final String type;
    public final Object data;

    public Frame(String type, Object data) {
        this.type = type;
        this.data = data;
    }
}
