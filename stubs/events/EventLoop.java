// Stand-in (app.rallelor.DispatchTask only, which must compile whole): socket.io's EventThread, kinds 20, 23 and 28.
package events;

public class EventLoop {
    public static void execute(Runnable task) {
        task.run();
    }

    public static void schedule(Runnable task) {
        task.run();
    }
}
