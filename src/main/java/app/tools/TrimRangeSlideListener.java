/*
 * Keeps the trim screen in step with its two-thumb range slider. On each user drag it seeks the
 * player to the moved thumb, then recomputes trimStart and trimEnd from both thumbs and refreshes
 * the start and end labels. ExportActionConsumer kind 0 later reads these bounds and the start
 * label to build the trim request. Changes made in code, with fromUser false, update nothing.
 */
package app.tools;

import androidx.appcompat.widget.AppCompatTextView;

import com.torroro.rag.view.home.VideoCropDurationActivity;
import com.google.android.material.slider.RangeSlider;

import java.util.List;

import app.logging.Logger2;

public final class TrimRangeSlideListener implements RangeSlider.OnChangeListener {
    public final VideoCropDurationActivity activity;

    public TrimRangeSlideListener(VideoCropDurationActivity videoCropDurationActivity) {
        this.activity = videoCropDurationActivity;
    }

    @Override
    public final void onValueChange(RangeSlider slider, float value, boolean fromUser) {
        RangeSlider rangeSlider = slider;
        VideoCropDurationActivity videoCropDurationActivity = this.activity;
        if (fromUser) {
            // Slider values are percentages of the video duration
            videoCropDurationActivity.player.seekTo(videoCropDurationActivity.duration / 100 * ((int) value));
            List values = rangeSlider.getValues();
            // Both bounds are recomputed from the full value list on every move, so they stay
            // right whichever thumb was dragged.
            videoCropDurationActivity.trimStart = (videoCropDurationActivity.duration / 100) * ((int) ((Float) values.get(0)).floatValue());
            ((AppCompatTextView) videoCropDurationActivity.binding.startTimeText).setText(Logger2.formatTime((int) videoCropDurationActivity.trimStart));
            videoCropDurationActivity.trimEnd = (videoCropDurationActivity.duration / 100) * ((int) ((Float) values.get(1)).floatValue());
            ((AppCompatTextView) videoCropDurationActivity.binding.endTimeText).setText(Logger2.formatTime((int) videoCropDurationActivity.trimEnd));
            return;
        }
        int defaultIndex = VideoCropDurationActivity.DEFAULT_INDEX;
    }
}
