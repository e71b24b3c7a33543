// Stand-in for media3's TrackGroupArray as AdEventHandler's copied HLS period callback (finishLoading) builds and reads it; HLS is not served.
package source;

public final class TrackSetArray {
    public static final TrackSetArray EMPTY = new TrackSetArray();

    public final int length;
    private final TrackSet[] trackSets;

    public TrackSetArray(TrackSet... trackSets) {
        this.trackSets = trackSets.clone();
        this.length = trackSets.length;
    }

    public TrackSet get(int index) {
        return trackSets[index];
    }
}
