// Stand-in for media3 internals (package-private) copied into library.version.MultiCallback: Loader.LoadErrorAction.
package retry;

public class RetryDecision {
}
