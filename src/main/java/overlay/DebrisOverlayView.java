package overlay;

import android.content.Context;

import preview.CropPreviewView;

/**
 * The box over the video that marks the object to remove: a movable, resizable rectangle (see
 * CropPreviewView) that starts at a quarter of the preview's size.
 */
public class DebrisOverlayView extends CropPreviewView {
    public DebrisOverlayView(Context context) {
        super(context, 0.25f);
    }
}
