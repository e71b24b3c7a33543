/*
 * Holds the duration-crop screen's views in final fields that the constructor sets once. They are
 * an ExoPlayer StyledPlayerView for playback, a Material RangeSlider with two time labels, and the
 * export button. getRoot returns the root ConstraintLayout without needing a cast.
 */
package com.torroro.rag.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.slider.RangeSlider;

/**
 * View binding of layout/activity_video_crop_duration.xml (the views its screen looks up).
 */
public final class ActivityVideoCropDurationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton exportButton;
    public final StyledPlayerView playerView;
    /**
     * A RangeSlider keeps several thumb values, read together as a list with getValues. This
     * binding sets neither its bounds nor its values.
     */
    public final RangeSlider rangeSlider;
    public final AppCompatTextView endTimeText;
    public final AppCompatTextView startTimeText;

    /**
     * endTimeText comes before startTimeText in this list. A caller that passes start before end
     * still compiles but swaps the two labels.
     */
    public ActivityVideoCropDurationBinding(ConstraintLayout root, AppCompatButton exportButton, StyledPlayerView playerView, RangeSlider rangeSlider, AppCompatTextView endTimeText, AppCompatTextView startTimeText) {
        this.root = root;
        this.exportButton = exportButton;
        this.playerView = playerView;
        this.rangeSlider = rangeSlider;
        this.endTimeText = endTimeText;
        this.startTimeText = startTimeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
