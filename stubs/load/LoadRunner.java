// Stand-in for media3 internals (package-private) copied into library.version.MultiCallback: Loader's don't-retry action.
package load;

import retry.RetryDecision;

public final class LoadRunner {
    public static final RetryDecision NO_RETRY = new RetryDecision();

    private LoadRunner() {
    }
}
