// Stand-in for media3's MediaSource.MediaPeriodId (a library internal that app/audio/DispatchTask's library cases use; no public API).
package source;

public class PeriodId {
}
