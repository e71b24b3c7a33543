/*
 * RecyclerView view holder that uses the binding's card view as its item root and keeps the
 * binding for binding rows later.
 */
package app.download.list;

import databinding.ColorPickerBinding;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardHolder extends RecyclerView.ViewHolder {

    public final ColorPickerBinding binding;

    public CardHolder(ColorPickerBinding binding) {
        super((CardView) binding.card);
        this.binding = binding;
    }
}
