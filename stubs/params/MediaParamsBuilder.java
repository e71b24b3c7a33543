// Stand-in for media3's TrackSelectionParameters.Builder (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package params;

import settings.SettingsSnapshot;

public class MediaParamsBuilder {
    public MediaParamsBuilder(MediaParams params) {
    }

    public void resetType(int trackType) {
    }

    public void setTypeFlag(int trackType, boolean disabled) {
    }

    public void resetPreferences() {
    }

    public void resetRoleFlags() {
    }

    public void resetSelectionFlags() {
    }

    public SettingsSnapshot build() {
        return new SettingsSnapshot();
    }
}
