/*
 * Lists download records as cards, each showing the record's time and source, a selection marker
 * and a delete button. records holds the rows, and checkedPositions holds the row indexes whose
 * marker is drawn as selected. Click listeners receive this adapter and the bind-time position, so
 * they can read and change both lists. replaceRecords and appendRecords change records and send
 * range notifications, which must match getItemCount at the moment each notification runs.
 */
package com.torroro.rag.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.databinding.ItemDownloadHistoryBinding;
import com.torroro.rag.model.bean.HttpBeanDownloadRecord;

import java.util.ArrayList;
import java.util.List;

import y.DownloadRecordListener;
import y.RecordClickListener;

public class DownloadRecordAdapter extends RecyclerView.Adapter {

    public final DownloadRecordListener listener;

    public final ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * Row indexes, boxed; contains(position) autoboxes the int and compares by value, so a
     * duplicate entry changes nothing about the selected look.
     */
    public final ArrayList<Integer> checkedPositions = new ArrayList<>();
    public final ArrayList<HttpBeanDownloadRecord> records = new ArrayList<>();

    public DownloadRecordAdapter(DownloadRecordListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131624038, parent, false);
        // missingId follows the lookup in progress, so the exception names the first absent child,
        // checked in declaration order.
        int missingId = 2131427858;
        AppCompatImageButton deleteButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131427858);
        if (deleteButton != null) {
            missingId = 2131427859;
            AppCompatImageView selectionView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131427859);
            if (selectionView != null) {
                missingId = 2131427860;
                // Required to exist but not passed into the binding.
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131427860) != null) {
                    missingId = 2131427861;
                    AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131427861);
                    if (firstText != null) {
                        missingId = 2131427862;
                        AppCompatTextView secondText =
                                (AppCompatTextView) ViewBindings.findChildViewById(view, 2131427862);
                        if (secondText != null) {
                            // The root is cast to CardView, so the layout's root must be one.
                            ItemDownloadHistoryBinding binding = new ItemDownloadHistoryBinding((CardView) view,
                                    deleteButton, selectionView, firstText, secondText);
                            return new ViewHolder(binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Both texts come from records at the bind-time position, so records must not shrink
        // without a matching notification.
        holder.binding.timeText.setText(records.get(position).getDownloadTime());
        holder.binding.sourceText.setText(records.get(position).getDownloadSource());
        // A row looks selected only while its index is in checkedPositions; rebinding is what
        // refreshes the marker after that list changes.
        holder.binding.selectionView.setSelected(checkedPositions.contains(position));
        // setOnClickListener replaces any earlier listener, so a recycled holder keeps only the
        // listener for its current position.
        holder.binding.deleteButton.setOnClickListener(new androidx.navigation.c_2(this, position, 1));
        // Unlike the delete listener, this one also gets the holder, so it can reach the selection
        // view directly.
        holder.binding.selectionView.setOnClickListener(new RecordClickListener(this, position, holder));
    }

    @Override
    public final int getItemCount() {
        return records.size();
    }

    /**
     * Removal is announced before clearing, so the count given is the old size. The new rows are
     * then announced as inserted. An empty list argument leaves the adapter empty.
     */
    public final void replaceRecords(@NonNull List<HttpBeanDownloadRecord> records) {
        if (this.records.size() > 0) {
            // With 4 old rows and 2 new ones, this sends removed(0, 4) and the later call sends
            // inserted(0, 2).
            notifyItemRangeRemoved(0, getItemCount());
            this.records.clear();
        }
        // ArrayList.addAll copies the element references, so later changes to the argument list do
        // not change the rows.
        this.records.addAll(records);
        notifyItemRangeInserted(0, getItemCount());
    }

    public final void appendRecords(@NonNull List<HttpBeanDownloadRecord> records) {
        this.records.addAll(records);
        // With 3 rows and 2 appended, the count is 5 and the insert starts at 5 - 2 = 3 with
        // length 2; an empty argument sends a zero-length insert.
        notifyItemRangeInserted(getItemCount() - records.size(), records.size());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ItemDownloadHistoryBinding binding;

        public ViewHolder(@NonNull ItemDownloadHistoryBinding binding) {
            super(binding.rootCardView);
            this.binding = binding;
        }

    }
}
