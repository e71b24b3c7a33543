/*
 * Holds the mirror screen's views in final fields set once by the constructor. getRoot returns the
 * root ConstraintLayout directly, so callers need no cast.
 */
package com.torroro.rag.databinding;

import android.view.View;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * View binding of layout/activity_video_mirror_symmetry.xml (the views its screen looks up).
 */
public final class ActivityVideoMirrorSymmetryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton exportButton;
    public final StyledPlayerView playerView;
    /**
     * A RadioGroup allows one checked child at a time, read with getCheckedRadioButtonId, which
     * gives -1 when nothing is checked.
     */
    public final RadioGroup mirrorGroup;

    public ActivityVideoMirrorSymmetryBinding(ConstraintLayout root, AppCompatButton exportButton, StyledPlayerView playerView, RadioGroup mirrorGroup) {
        this.root = root;
        this.exportButton = exportButton;
        this.playerView = playerView;
        this.mirrorGroup = mirrorGroup;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
