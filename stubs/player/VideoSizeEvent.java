// Stand-in for a media3 ExoPlayerImpl video-size event lambda (a library internal that app/audio/DispatchTask's library cases use; no public API).
package player;

import video.VideoSize;

public class VideoSizeEvent {
    public final VideoSize videoSize;

    public VideoSizeEvent(VideoSize videoSize) {
        this.videoSize = videoSize;
    }
}
