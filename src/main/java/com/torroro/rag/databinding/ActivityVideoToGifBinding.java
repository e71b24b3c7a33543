/*
 * Keeps the GIF screen's root, export button and player view in final fields set once by the
 * constructor. getRoot returns the ConstraintLayout itself.
 */
package com.torroro.rag.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * View binding of layout/activity_video_to_gif.xml (the views its screen looks up).
 */
public final class ActivityVideoToGifBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton exportButton;
    public final StyledPlayerView playerView;

    public ActivityVideoToGifBinding(ConstraintLayout root, AppCompatButton exportButton, StyledPlayerView playerView) {
        this.root = root;
        this.exportButton = exportButton;
        this.playerView = playerView;
    }

    /**
     * Covariant override of ViewBinding.getRoot: the narrower ConstraintLayout type reaches
     * callers without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
