// Stand-in for material's EndIconDelegate (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package input;

public interface Refreshable {
    void refresh();
}
