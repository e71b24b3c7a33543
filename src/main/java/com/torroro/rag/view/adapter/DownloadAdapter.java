/*
 * Shows download items as cards: each card carries the item's title, a status text chosen from its
 * state, a progress bar, a percentage and two buttons. Each ViewHolder builds one set of state,
 * progress and result listeners around itself and keeps it for its whole life. Each bind moves
 * those listeners off the item the holder last showed and onto the new one, so an item's listener
 * fields point at the holder now displaying it. Clicks on the open and action buttons are
 * throttled to one per second and go to DownloadClickConsumer with the bound position and a code
 * of 0 or 1.
 */
package com.torroro.rag.view.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.databinding.ItemDownloadBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import s.DownloadItem;
import s.DownloadTask;

import y.DownloadClickConsumer;

public class DownloadAdapter extends RecyclerView.Adapter {

    public ClipboardManager clipboardManager;
    public Context mContext;

    /**
     * Must be non-null before the RecyclerView first asks for the count, since getItemCount reads
     * its size directly.
     */
    public ArrayList<DownloadItem> items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        DownloadItem item = items.get(position);

        // Detach the listeners from the item previously bound to this holder
        DownloadItem previous = viewHolder.item;
        // Null on the first bind of a freshly created holder, when there is nothing to detach.
        if (previous != null) {
            previous.stateListener = null;
            previous.progressListener = null;
            if (previous instanceof DownloadTask) {
                DownloadTask task = (DownloadTask) previous;
                // The same delegate check guards attaching further down, so only a listener that
                // could have been attached is cleared.
                if (task.delegate != null) {
                    task.resultListener = null;
                }
            }
        }

        // The holder must point at the new item before its listeners are attached below, since
        // they are built around this holder.
        viewHolder.item = item;
        StateListener stateListener = viewHolder.stateListener;
        if (stateListener != null) {
            item.stateListener = stateListener;
        }
        DownloadItem current = viewHolder.item;
        current.progressListener = viewHolder.progressListener;
        if (current instanceof DownloadTask) {
            DownloadTask task = (DownloadTask) current;
            ResultListener resultListener = viewHolder.resultListener;
            // A task whose delegate is null gets no result listener; the state and progress
            // listeners are attached regardless.
            if (task.delegate != null) {
                task.resultListener = resultListener;
            }
        }

        ItemDownloadBinding binding = viewHolder.binding;
        TextView titleText = binding.titleText;
        // A null title is replaced with an empty string and written back into the item, so setText
        // never receives null.
        if (current.title == null) {
            current.title = "";
        }
        titleText.setText((String) current.title);

        // States 0 and 1 hide the action button and state 3 shows it. Any other value sets the
        // last text and hides the button.
        int state = viewHolder.item.state;
        TextView statusText = binding.statusText;
        if (state == 0) {
            statusText.setText("\u51c6\u5907\u4e0b\u8f7d");
            viewHolder.setActionVisible(false);
        } else if (state == 1) {
            statusText.setText("\u4e0b\u8f7d\u4e2d");
            viewHolder.setActionVisible(false);
        } else if (state == 3) {
            statusText.setText("\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u786e\u4fdd\u60a8\u7684\u7f51\u7edc\u7a33\u5b9a");
            viewHolder.setActionVisible(true);
        } else {
            statusText.setText("\u4e0b\u8f7d\u6210\u529f");
            viewHolder.setActionVisible(false);
        }
        // Drawn from the item's stored progress on every bind, so a recycled holder never shows
        // the previous item's bar.
        viewHolder.setProgress(viewHolder.item.progress);

        // Each bind subscribes anew: throttleFirst passes the first click and drops any further
        // clicks for the next 1000 ms; the consumer gets this adapter, the bind-time position and
        // 0 for the open button.
        Observable<Unit> observable = RxView.clicks(binding.openButton);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        observable.throttleFirst(1000L, unit).subscribe(new DownloadClickConsumer(this, position, 0)).isDisposed();
        // The same throttling applies here, with code 1 identifying the action button to the
        // consumer.
        RxView.clicks(binding.actionButton).throttleFirst(1000L, unit)
                .subscribe(new DownloadClickConsumer(this, position, 1)).isDisposed();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching; the parent is passed only so the root gets proper layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131624037, parent, false);
        // missingId is set to each ID just before that ID is looked up. If a lookup fails, it
        // names the first view that is absent, and no later lookups run.
        int missingId = 2131427856;
        AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131427856);
        if (firstButton != null) {
            missingId = 2131427857;
            AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131427857);
            if (secondButton != null) {
                missingId = 2131427863;
                // This image view must be present, but it is not passed into the binding.
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131427863) != null) {
                    missingId = 2131427864;
                    LinearProgressIndicator progressIndicator =
                            (LinearProgressIndicator) ViewBindings.findChildViewById(view, 2131427864);
                    if (progressIndicator != null) {
                        missingId = 2131427865;
                        AppCompatTextView firstText =
                                (AppCompatTextView) ViewBindings.findChildViewById(view, 2131427865);
                        if (firstText != null) {
                            missingId = 2131427866;
                            AppCompatTextView secondText =
                                    (AppCompatTextView) ViewBindings.findChildViewById(view, 2131427866);
                            if (secondText != null) {
                                missingId = 2131427867;
                                AppCompatTextView thirdText =
                                        (AppCompatTextView) ViewBindings.findChildViewById(view, 2131427867);
                                if (thirdText != null) {
                                    missingId = 2131427868;
                                    AppCompatTextView fourthText =
                                            (AppCompatTextView) ViewBindings.findChildViewById(view, 2131427868);
                                    if (fourthText != null) {
                                        // The root is cast to CardView, so the layout's root
                                        // element must be a CardView.
                                        ItemDownloadBinding binding = new ItemDownloadBinding((CardView) view,
                                                firstButton, secondButton, progressIndicator, firstText, secondText,
                                                thirdText, fourthText);
                                        return new ViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the first missing ID and fails holder
        // creation with a NullPointerException.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_STATE = 0;
        public DownloadItem item;
        /**
         * Each listener is created once per holder around the holder itself and reused on every
         * bind, which is what lets onBindViewHolder detach it by identity from the old item.
         */
        public final StateListener stateListener = new StateListener(this);
        public final ProgressListener progressListener = new ProgressListener(this);
        public final ResultListener resultListener = new ResultListener(this);
        public final ItemDownloadBinding binding;

        public ViewHolder(ItemDownloadBinding binding) {
            super(binding.rootCardView);
            this.binding = binding;
            // Registered once here rather than in onBindViewHolder, so a holder never collects
            // duplicate attach listeners.
            binding.rootCardView.addOnAttachStateChangeListener(new AttachStateListener(this));
        }

        /**
         * When hidden, the button is also disabled and made unclickable. INVISIBLE rather than
         * GONE keeps its space, so the card layout does not shift between states.
         */
        public final void setActionVisible(boolean visible) {
            binding.actionButton.setEnabled(visible);
            binding.actionButton.setClickable(visible);
            if (visible) {
                binding.actionButton.setVisibility(View.VISIBLE);
            } else {
                binding.actionButton.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * progress is a fraction: 0.4567 gives the indicator (int) 45.67 = 45, truncated, and the
         * text "45.67%". The fixed locale keeps '.' as the decimal separator whatever the device
         * locale, and %% prints a literal percent sign.
         */
        public final void setProgress(float progress) {
            binding.progressLabelText.setText(2132082772);
            binding.progressIndicator.setProgress((int) (progress * 100));
            binding.percentText.setText(String.format(Locale.CHINA, "%.2f%%", progress * 100));
        }

    }
}
