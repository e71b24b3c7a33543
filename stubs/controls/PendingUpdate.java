// Stand-in (app.rallelor.DispatchTask only, which must compile whole): the view whose posted update kind 2 runs (updatePending, update).
package controls;

public class PendingUpdate {
    public boolean updatePending;

    public void update() {
        updatePending = false;
    }
}
