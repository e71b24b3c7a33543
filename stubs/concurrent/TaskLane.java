// Stand-in (app.rallelor.DispatchTask only, which must compile whole): okhttp's TaskQueue, kind 15.
package concurrent;

public class TaskLane {
    public String name = "";
    public TaskScheduler scheduler;
}
