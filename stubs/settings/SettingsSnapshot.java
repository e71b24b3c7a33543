// Stand-in for media3's TrackSelectionParameters (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package settings;

public class SettingsSnapshot {
}
