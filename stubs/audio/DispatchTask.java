// Stand-in for media3 internals (package-private) copied into library.version.MultiCallback: an audio event posted to the listener.
package audio;

public class DispatchTask implements Runnable {
    public DispatchTask(AudioEventDispatcher dispatcher, Exception error, int kind) {
    }

    @Override
    public void run() {
    }
}
