// Stand-in for exoplayer's TrackSelectionParameters (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package effect;

public class EffectConfig {
    public EffectConfig() {
    }

    public EffectConfig(EffectConfigBuilder builder) {
    }
}
