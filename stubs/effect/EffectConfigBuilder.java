// Stand-in for exoplayer's TrackSelectionParameters.Builder (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package effect;

public class EffectConfigBuilder {
    public int selectionFlags;

    public EffectConfigBuilder(EffectConfig config) {
    }

    public void resetType(int trackType) {
    }

    public void setTypeOption(int option) {
    }
}
