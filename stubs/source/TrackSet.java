// Stand-in for media3's TrackGroup as AdEventHandler's copied HLS period callback (finishLoading) gathers it; HLS is not served.
package source;

public final class TrackSet {
    public final String id;

    public TrackSet(String id) {
        this.id = id;
    }
}
