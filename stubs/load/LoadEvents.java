// Stand-in for media3 internals (package-private) copied into library.version.MultiCallback: Loader.Callback (canceled, completed, failed).
package load;

import java.io.IOException;

import retry.RetryDecision;

public interface LoadEvents {
    void onJobCanceled(LoadJob job, long elapsedMs, long durationMs, boolean released);

    void onJobCompleted(LoadJob job, long elapsedMs, long durationMs);

    RetryDecision onJobFailed(LoadJob job, IOException error, int errorCount);
}
