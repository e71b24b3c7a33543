// Stand-in (app.rallelor.DispatchTask only, which must compile whole): okhttp's Task, kind 15.
package concurrent;

public class ScheduledTask {
    public String name = "";
    public TaskLane queue;

    public void run() {
    }
}
