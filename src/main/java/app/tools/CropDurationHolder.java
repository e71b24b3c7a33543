/*
 * Slider touch listener for the trim screen that keeps the activity it was built with but does
 * nothing when a drag starts or stops.
 */
package app.tools;

import com.google.android.material.slider.RangeSlider;
import com.torroro.rag.view.home.VideoCropDurationActivity;

public final class CropDurationHolder implements RangeSlider.OnSliderTouchListener {
    public final VideoCropDurationActivity activity;

    public CropDurationHolder(VideoCropDurationActivity videoCropDurationActivity) {
        this.activity = videoCropDurationActivity;
    }

    @Override
    public void onStartTrackingTouch(RangeSlider slider) {
    }

    @Override
    public void onStopTrackingTouch(RangeSlider slider) {
    }
}
