/*
 * Keeps typed references to the video mosaic screen's views, each final and set once, and exposes
 * the root through the ViewBinding contract so an activity can install it as its content.
 */
package databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the video mosaic screen (layout activity_video_mosaic); RalleLorActivity.onCreate looks
 * the views up and builds it.
 */
public final class VideoMosaicBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final TextView durationText;
    public final RecyclerView rvEffectList;
    public final ImageView ivNoEffect;
    /** The face list, shown as the selection panel in chosen-faces mode. */
    public final RecyclerView rvFaces;
    /**
     * sbProgress, sbSpeed and sbStrength share the SeekBar type and are told apart only by field
     * name, so code reading them must pick the field, not the type.
     */
    public final SeekBar sbProgress;
    public final SeekBar sbSpeed;
    public final ImageView ivPlayPause;
    public final LinearLayout layoutEffectList;
    public final LinearLayout layoutFaceList;
    public final TextView mosaicLevelText;
    public final TextView thresholdText;
    public final TextView positionText;
    public final FrameLayout videoArea;
    public final FrameLayout videoContainer;
    public final TextureView videoTexture;
    public final ImageView previewImage;
    public final SeekBar sbStrength;

    /**
     * All nineteen views are passed positionally and several parameters share a type, such as the
     * three SeekBars and the two RecyclerViews, so the argument order must match the field order
     * or views are swapped without a compile error.
     */
    public VideoMosaicBinding(LinearLayout root, ImageView ivBack, TextView durationText, RecyclerView rvEffectList,
            ImageView ivNoEffect, RecyclerView rvFaces, SeekBar sbProgress, SeekBar sbSpeed, ImageView ivPlayPause,
            LinearLayout layoutEffectList, LinearLayout layoutFaceList, TextView mosaicLevelText,
            TextView thresholdText, TextView positionText, FrameLayout videoArea, FrameLayout videoContainer,
            TextureView videoTexture, ImageView previewImage, SeekBar sbStrength) {
        this.root = root;
        this.ivBack = ivBack;
        this.durationText = durationText;
        this.rvEffectList = rvEffectList;
        this.ivNoEffect = ivNoEffect;
        this.rvFaces = rvFaces;
        this.sbProgress = sbProgress;
        this.sbSpeed = sbSpeed;
        this.ivPlayPause = ivPlayPause;
        this.layoutEffectList = layoutEffectList;
        this.layoutFaceList = layoutFaceList;
        this.mosaicLevelText = mosaicLevelText;
        this.thresholdText = thresholdText;
        this.positionText = positionText;
        this.videoArea = videoArea;
        this.videoContainer = videoContainer;
        this.videoTexture = videoTexture;
        this.previewImage = previewImage;
        this.sbStrength = sbStrength;
    }

    /**
     * Returns the LinearLayout root, the view an activity passes to setContentView; it is null
     * only if a null root was passed to the constructor.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
