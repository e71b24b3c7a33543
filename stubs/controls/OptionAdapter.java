// Stand-in for media3's PlayerControlView.SettingsAdapter (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package controls;

public class OptionAdapter {
    public Object descriptions = new String[2];
}
