// Stand-in for exoplayer's StyledPlayerControlView track-selection adapter (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package panel;

public class DialogHost {
    public EditorPanel panel;
}
