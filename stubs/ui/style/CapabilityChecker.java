// Stand-in for Player.isCommandAvailable (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package ui.style;

public interface CapabilityChecker {
    boolean hasCapability(int command);
}
