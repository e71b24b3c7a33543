/*
 * Holds one list row's binding and gives its root, which must be a ConstraintLayout, to
 * RecyclerView as the item view.
 */
package com.torroro.rag.view.material;

import databinding.ColorPickerBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ColorPickerBinding binding;

    public ItemHolder(ColorPickerBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
