/*
 * Holds the ColorPickerBinding of one card row, with the binding's CardView root as the
 * RecyclerView item view.
 */
package app.download.list;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ColorPickerBinding;

public final class PrimaryCardViewHolder extends RecyclerView.ViewHolder {
    public final ColorPickerBinding binding;

    public PrimaryCardViewHolder(ColorPickerBinding binding) {
        super((CardView) binding.root);
        this.binding = binding;
    }
}
