/*
 * Lists strings as cards in the resolution item layout, each with a fixed suffix appended. Every
 * card gets a click listener built from this adapter and 1 alone, without the row position.
 */
package com.torroro.rag.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.databinding.ItemResolutionBinding;

import java.util.List;

public class VipResolutionAdapter extends RecyclerView.Adapter {

    /**
     * Assigned directly rather than through a constructor, so it must be non-null before the
     * RecyclerView asks for the count.
     */
    public List<String> items;
    public Activity activity;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemResolutionBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The suffix is added to every row, so the label shown always differs from the stored
        // string.
        viewHolder.binding.textView.setText(items.get(position) + " (会员专享)");
        // Replaces any earlier listener; since no position is passed, each row's listener has the
        // same arguments.
        viewHolder.binding.rootCardView.setOnClickListener(new androidx.navigation.b_2(this, 1));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ItemResolutionBinding binding;

        public ViewHolder(@NonNull ItemResolutionBinding binding) {
            super(binding.rootCardView);
            this.binding = binding;
        }

    }
}
