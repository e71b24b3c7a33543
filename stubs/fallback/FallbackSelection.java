// Stand-in for media3's LoadErrorHandlingPolicy.FallbackSelection: the members app.media.MediaHelper uses.
package fallback;

public final class FallbackSelection {
    public final int type;
    /**
     * media3's FallbackSelection has no such field.
     */
    public final int reason;
    public final long exclusionDurationMs;

    public FallbackSelection(int type, int reason, long exclusionDurationMs) {
        this.type = type;
        this.reason = reason;
        this.exclusionDurationMs = exclusionDurationMs;
    }
}
