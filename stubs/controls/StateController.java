// Stand-in (app.rallelor.DispatchTask only, which must compile whole): the widget whose state kind 4 resets.
package controls;

public class StateController {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
