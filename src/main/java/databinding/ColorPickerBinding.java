package databinding;

import android.view.View;

/**
 * Views of a one-picture grid cell (layout item_gallery): the root and its image.
 */
public final class ColorPickerBinding {
    public final View root;
    public final View card;
    public final View image;

    public ColorPickerBinding(View root, View image) {
        this.root = root;
        this.card = root;
        this.image = image;
    }
}
