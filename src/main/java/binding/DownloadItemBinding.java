/*
 * Holds the eight views of one download row, handed in by whoever inflates it. The constructor
 * only stores them, without null checks. Every view except the CardView root is typed as plain
 * View, so callers cast them before using text or progress methods.
 */
package binding;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Views of a download row (layout item_download).
 */
public final class DownloadItemBinding {
    public final CardView root;
    public final View copyButton;
    public final View retryButton;
    public final View progressIndicator;
    public final View titleText;
    public final View sizeText;
    public final View progressText;
    public final View statusText;

    public DownloadItemBinding(CardView root, View copyButton, View retryButton, View progressIndicator,
                               View titleText, View sizeText, View progressText, View statusText) {
        this.root = root;
        this.copyButton = copyButton;
        this.retryButton = retryButton;
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
        this.sizeText = sizeText;
        this.progressText = progressText;
        this.statusText = statusText;
    }
}
