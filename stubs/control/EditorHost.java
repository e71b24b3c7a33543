// Stand-in for media3's Player track-selection parameters access (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package control;

public interface EditorHost {
    Object getSettings();

    void setSettings(Object settings);
}
