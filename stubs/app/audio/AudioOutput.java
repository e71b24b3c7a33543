// Stand-in for media3's DefaultAudioSink (its static release bookkeeping) (a library internal that app/audio/DispatchTask's library cases use; no public API).
package app.audio;

import java.util.concurrent.ExecutorService;

public class AudioOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}
