package app.rallelor;

import android.media.MediaFormat;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;
import com.torroro.rag.view.rallelor.RalleLorActivity;
import kotlin.jvm.internal.Intrinsics;

/** Re-applies the mosaic preview when a video frame is about to be rendered, if the activity flag is set. */
public final class FrameRenderListener implements VideoFrameMetadataListener {
    public final RalleLorActivity activity;

    public FrameRenderListener(RalleLorActivity ralleLorActivity) {
        this.activity = ralleLorActivity;
    }

    @Override
    public final void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
        int i = RalleLorActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(format, "<unused var>");
        RalleLorActivity ralleLorActivity = this.activity;
        // Called for every frame about to be rendered, so while saving is true loadVideo runs once
        // per frame.
        if (!ralleLorActivity.saving) {
            return;
        }
        ralleLorActivity.loadVideo();
    }
}
