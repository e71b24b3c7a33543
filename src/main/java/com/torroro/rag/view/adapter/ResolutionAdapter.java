/*
 * Shows one card for each HttpBeanAnalyzeResourceData, displaying the item's title. A tap on a
 * card, throttled to one per second, goes to ResolutionClickListener with this adapter, the bound
 * position and code 1. The list is kept by reference, so changes made by the caller appear in
 * getItemCount and in binding.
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
import y.ResolutionListener;

public class ResolutionAdapter extends RecyclerView.Adapter {

    public final List<HttpBeanAnalyzeResourceData> items;
    public final List<String> titles;
    public final ResolutionListener listener;

    public ResolutionAdapter(List<HttpBeanAnalyzeResourceData> items, List<String> titles, ResolutionListener listener) {
        this.items = items;
        this.titles = titles;
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder wraps the generated binding, whose root card becomes itemView.
        return new ResolutionAdapter.ViewHolder(ItemResolutionBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Reads the title at the bind-time position, so the list must still hold that index.
        viewHolder.binding.textView.setText(items.get(position).getItemTitle());
        // Each bind subscribes again; throttleFirst lets through the first tap and drops taps for
        // the next 1000 ms, and code 1 tells the shared listener class which adapter kind sent it.
        RxView.clicks(viewHolder.binding.rootCardView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ResolutionClickListener(this, position, 1)).isDisposed();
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
