/*
 * Holds the Material tab's view references so fragment code can reach each view without another
 * lookup; every field is final and set once by the constructor.
 */
package databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Views of the Material tab (layout fragment_material).
 */
public final class FragmentMaterialBinding {
    /**
     * The root is a NestedScrollView, so the tab scrolls as one; the other views are typed as
     * plain View and need a cast for type-specific calls.
     */
    public final NestedScrollView root;
    public final View downloadListButton;
    public final View parseButton;
    public final View faqButton;
    public final View contentLayout;
    public final View linkEdit;
    public final View galleryLayout;
    public final View progressBar;
    public final View galleryList;
    public final View clearButton;
    public final View historyButton;

    /**
     * Arguments are positional and all but the root share the View type, so a swapped pair still
     * compiles; callers must follow the field order.
     */
    public FragmentMaterialBinding(NestedScrollView root, View downloadListButton, View parseButton, View faqButton,
                                   View contentLayout, View linkEdit, View galleryLayout, View progressBar,
                                   View galleryList, View clearButton, View historyButton) {
        this.root = root;
        this.downloadListButton = downloadListButton;
        this.parseButton = parseButton;
        this.faqButton = faqButton;
        this.contentLayout = contentLayout;
        this.linkEdit = linkEdit;
        this.galleryLayout = galleryLayout;
        this.progressBar = progressBar;
        this.galleryList = galleryList;
        this.clearButton = clearButton;
        this.historyButton = historyButton;
    }
}
