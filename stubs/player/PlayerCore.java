// Stand-in for media3's ExoPlayerImpl (a library internal that app/audio/DispatchTask's library cases use; no public API).
package player;

import analytics.AnalyticsDispatcher;
import android.view.Surface;
import video.VideoSize;

public class PlayerCore {
    public AnalyticsDispatcher analytics = new AnalyticsDispatcher();
    public VideoSize videoSize;
    public final ListenerSet listeners = new ListenerSet();

    public void setVideoOutput(Surface surface) {
    }
}
