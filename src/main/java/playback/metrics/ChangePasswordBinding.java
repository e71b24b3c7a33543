package playback.metrics;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a download-history page (layout fragment_download_history): the delete button, the
 * select-all box, the load-more progress, the list and its pull-to-refresh.
 */
public final class ChangePasswordBinding {
    public final ConstraintLayout root;
    public final View button;
    public final View selectAllCheckBox;
    public final View progressBar;
    public final View recyclerView;
    public final View refreshLayout;

    public ChangePasswordBinding(ConstraintLayout root, View button, View selectAllCheckBox, View progressBar,
                                 View recyclerView, View refreshLayout) {
        this.root = root;
        this.button = button;
        this.selectAllCheckBox = selectAllCheckBox;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
