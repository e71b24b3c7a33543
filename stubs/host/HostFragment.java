// Stand-in for exoplayer's Player track-selection parameters access (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package host;

import effect.EffectConfig;

public interface HostFragment {
    EffectConfig getConfig();

    void setConfig(EffectConfig config);
}
