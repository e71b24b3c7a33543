package download;

/**
 * Told once when a task executor has run every queued task; success means none of them failed.
 */
public interface ExecutorCallback {
    void onExecutorCompleted(boolean success);
}
