/*
 * Forwards two player events to the editing activity. After the first frame is drawn it shows the
 * player's duration in hintView, if that duration is known. On a size change it rescales the video
 * view and records the new size.
 */
package app.subtitle2;

import app.subtitle.VideoInfo;

import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

public final class PlayerListener implements Player.Listener {
    public final EditSubtitleActivity activity;

    public PlayerListener(EditSubtitleActivity editSubtitleActivity) {
        this.activity = editSubtitleActivity;
    }

    @Override
    public final void onRenderedFirstFrame() {
        long duration = this.activity.player.getDuration();
        // The player reports this value while the duration is unknown
        if (duration != -9223372036854775807L) {
            this.activity.hintView.setText(EditSubtitleActivity.formatTime(duration));
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        EditSubtitleActivity editSubtitleActivity = this.activity;
        editSubtitleActivity.initVideoScale(videoSize.width, videoSize.height);
        // videoSize is replaced only after initVideoScale returns, so during that call the field
        // still holds the previous size.
        editSubtitleActivity.videoSize = new VideoInfo(videoSize.width, videoSize.height);
    }
}
