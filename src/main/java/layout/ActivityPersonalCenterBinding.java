/*
 * Holds the views of one download-history row so a list adapter can bind them without repeated
 * lookups.
 */
package layout;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Views of a download-history row (layout item_download_history).
 */
public final class ActivityPersonalCenterBinding {
    public final CardView root;
    public final View copyButton;
    public final View selectIcon;
    public final View timeText;
    public final View sourceText;

    /**
     * The four child views share the View type, so arguments must follow the field order; kind is
     * not stored.
     */
    public ActivityPersonalCenterBinding(CardView root, View copyButton, View selectIcon, View timeText, View sourceText, int kind) {
        this.root = root;
        this.copyButton = copyButton;
        this.selectIcon = selectIcon;
        this.timeText = timeText;
        this.sourceText = sourceText;
    }
}
