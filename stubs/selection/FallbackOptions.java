// Stand-in for media3's LoadErrorHandlingPolicy.FallbackOptions: the members app.media.MediaHelper uses.
package selection;

public class FallbackOptions {
    public final int numberOfLocations;
    public final int numberOfExcludedLocations;
    public final int numberOfTracks;
    public final int numberOfExcludedTracks;

    public FallbackOptions(int numberOfLocations, int numberOfExcludedLocations, int numberOfTracks, int numberOfExcludedTracks) {
        this.numberOfLocations = numberOfLocations;
        this.numberOfExcludedLocations = numberOfExcludedLocations;
        this.numberOfTracks = numberOfTracks;
        this.numberOfExcludedTracks = numberOfExcludedTracks;
    }

    public boolean isAvailable(int type) {
        return type == 1 ? numberOfLocations - numberOfExcludedLocations > 1 : numberOfTracks - numberOfExcludedTracks > 1;
    }
}
