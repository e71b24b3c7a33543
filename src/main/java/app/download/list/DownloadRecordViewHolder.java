/*
 * Holds the view binding of one download-history row, using the binding's CardView root as the
 * RecyclerView item view.
 */
package app.download.list;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import layout.ActivityPersonalCenterBinding;

public final class DownloadRecordViewHolder extends RecyclerView.ViewHolder {
    public final ActivityPersonalCenterBinding binding;

    public DownloadRecordViewHolder(ActivityPersonalCenterBinding binding) {
        super((CardView) binding.root);
        this.binding = binding;
    }
}
