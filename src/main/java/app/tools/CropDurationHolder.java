package app.tools;

import com.torroro.rag.view.home.VideoCropDurationActivity;

/**
 * Keeps a reference to the trim activity and has no behaviour of its own.
 */
public final class CropDurationHolder {
    public final VideoCropDurationActivity activity;

    public CropDurationHolder(VideoCropDurationActivity videoCropDurationActivity) {
        this.activity = videoCropDurationActivity;
    }
}
