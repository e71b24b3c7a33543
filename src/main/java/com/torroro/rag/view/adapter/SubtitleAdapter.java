/*
 * Shows subtitle choices as cards, reusing the resolution item layout, with one card for each
 * HttpBeanAnalyzeResourceData showing its item title. Throttled taps go to the same
 * ResolutionClickListener class as ResolutionAdapter, with code 2 marking them as subtitle clicks.
 */
package com.torroro.rag.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.databinding.ItemResolutionBinding;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import y.ResolutionClickListener;
import y.SubtitleListener;

public class SubtitleAdapter extends RecyclerView.Adapter {

    public final List<HttpBeanAnalyzeResourceData> items;
    public final SubtitleListener listener;

    /**
     * Both arguments are stored as given; the list is read in place on every count and bind.
     */
    public SubtitleAdapter(List<HttpBeanAnalyzeResourceData> items, SubtitleListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubtitleAdapter.ViewHolder(ItemResolutionBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.binding.textView.setText(items.get(position).getItemTitle());
        // The first tap passes and further taps within 1000 ms are dropped; code 2 separates these
        // clicks from ResolutionAdapter's code 1.
        RxView.clicks(viewHolder.binding.rootCardView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ResolutionClickListener(this, position, 2)).isDisposed();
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
