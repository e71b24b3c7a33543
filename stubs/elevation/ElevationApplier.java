// Stand-in for a library scale/elevation callback merged into app.media.MediaHelper: the members app.media.MediaHelper uses.
package elevation;

public interface ElevationApplier {
    float getMinScale();

    float getMaxScale();

    boolean isChanged(float progress);
}
