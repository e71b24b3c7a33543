// Stand-in for exoplayer's Player (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package session;

public interface HostHandle {
}
