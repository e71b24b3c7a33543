// Stand-in (app.rallelor.DispatchTask only, which must compile whole): okhttp's TaskRunner (its loop, kind 15; the real one keeps these members private).
package concurrent;

import java.util.ArrayDeque;
import java.util.logging.Logger;

public class TaskScheduler {
    public static final Logger logger = Logger.getLogger("TaskRunner");
    public final androidx.leanback.widget.E_2 backend = new androidx.leanback.widget.E_2(null, 0);
    public final ArrayDeque<ScheduledTask> ready = new ArrayDeque<>();

    public ScheduledTask nextTask() {
        return ready.poll();
    }

    public static void runTask(TaskScheduler runner, ScheduledTask task) {
        task.run();
    }

    /** okhttp's TaskLogger.log. */
    public static void log(ScheduledTask task, TaskLane lane, String message) {
        logger.fine(lane.name + " " + message + ": " + task.name);
    }
}
