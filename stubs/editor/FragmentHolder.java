// Stand-in for media3's PlayerControlView's track-selection adapter (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package editor;

import controls.SubtitleEditorFragment;

public class FragmentHolder {
    public SubtitleEditorFragment fragment;
}
