// Stand-in for Play Services' TaskCompletionSource (a library internal that app/audio/DispatchTask's library cases use; no public API).
package tasks;

public class CompletionSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.result = result;
    }

    public static class Task {
        public Object result;
        public Exception exception;

        public void setException(Exception e) {
            exception = e;
        }
    }
}
