/*
 * Player.Listener for the activity's player. It logs and toasts playback errors and ignores state
 * changes. On each valid video size report it resizes videoContainer to fit inside videoArea while
 * keeping the video's aspect ratio.
 */
package app.rallelor;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.torroro.rag.view.rallelor.RalleLorActivity;
import com.blankj.utilcode.util.ToastUtils;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import databinding.VideoMosaicBinding;
import app.logging.Logger2;

public final class VideoPlayerListener implements Player.Listener {
    public final RalleLorActivity activity;

    public VideoPlayerListener(RalleLorActivity ralleLorActivity) {
        activity = ralleLorActivity;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {}

    @Override
    public final void onPlayerError(PlaybackException error) {
        Logger2.log("ExoPlayer error: " + error.getMessage());
        ToastUtils.showLong("视频播放异常，请退出页面后重试", new Object[0]);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        int videoWidth = videoSize.width;
        // Zero or negative dimensions are skipped, which also keeps the scale divisions below from
        // dividing by zero.
        if (videoWidth <= 0 || videoSize.height <= 0) {
            return;
        }
        int videoHeight = videoSize.height;
        String sizeMessage = "Video size: " + videoWidth + "x" + videoHeight + ", ratio: " + videoWidth + ":" + videoHeight;
        Logger2.log(sizeMessage);
        VideoMosaicBinding binding = activity.binding;
        ViewGroup.LayoutParams layoutParams = binding.videoContainer.getLayoutParams();
        binding = activity.binding;
        float widthScale = binding.videoArea.getWidth() / (float) videoWidth;
        binding = activity.binding;
        // Leave 44dp of the area free below the video
        float availableHeight = binding.videoArea.getHeight() - TypedValue.applyDimension(1, 44, Resources.getSystem().getDisplayMetrics());
        float heightScale = availableHeight / (float) videoHeight;
        // Taking the smaller scale makes the video fit both ways: a 1080x1920 area at density 3
        // leaves 1788px, so a 1920x1080 video gets min(0.5625, 1.656) = 0.5625 and a 1080x607
        // container.
        float scale = widthScale > heightScale ? heightScale : widthScale;
        layoutParams.width = (int) (videoWidth * scale);
        layoutParams.height = (int) (scale * videoHeight);
        binding = activity.binding;
        binding.videoContainer.setLayoutParams(layoutParams);
        RalleLorActivity activity = this.activity;
        // The saving flag is set on every size change that passes the check above.
        activity.saving = true;
        Logger2.log("Adjusted video container size: " + layoutParams.width + 'x' + layoutParams.height);
    }
}
