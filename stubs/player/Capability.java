// Stand-in for media3's Player (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package player;

public interface Capability {
}
