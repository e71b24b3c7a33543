// Stand-in for engine.io-client's EventThread (not in the build): ScreenActionHandler's copied socket.io code posts its writes here.
package events;

public final class EventQueue {
    private EventQueue() {
    }

    /** Runs the task (the event thread's exec, here on the caller's thread). */
    public static void post(Runnable task) {
        task.run();
    }
}
