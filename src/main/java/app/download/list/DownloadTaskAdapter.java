/*
 * Drives two lists chosen by the constructor. One shows download tasks with live status, progress,
 * and retry and copy buttons; the other is a plain list of text options with one highlighted
 * choice. For tasks, each bind moves a holder's listeners from the task it showed before onto the
 * new one, so progress callbacks reach only the row currently displaying that task. Button clicks
 * are throttled and passed with the row position to TaskClickConsumer. For text options, clicks go
 * to ItemClickListener, which stores the choice in selectedItem, calls onItemSelected and rebinds
 * every row so the highlight moves.
 */
package app.download.list;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.media.ActionFunction;
import app.subtitle.SingleTextViewHolder;
import binding.DownloadItemBinding;
import download.DownloadTask;
import download.MergeTask;
import listener.DefaultTaskListener;
import androidx.viewbinding.ViewBindings;

public final class DownloadTaskAdapter extends RecyclerView.Adapter {
    // 0: download task list, 1: selectable text options
    public final int type;
    /**
     * Task mode holds DownloadTask objects, option mode holds strings. The no-argument constructor
     * leaves it null, so it must be assigned before the list asks for a count.
     */
    public ArrayList items;
    public Activity activity;
    public ClipboardManager clipboardManager;
    /**
     * The currently chosen option string, compared by equals on each bind; null matches no
     * non-null option.
     */
    public Object selectedItem;
    /**
     * An ActionFunction invoked with the chosen option string.
     */
    public Object onItemSelected;

    public DownloadTaskAdapter() {
        type = 0;
    }

    public DownloadTaskAdapter(ArrayList options, ActionFunction onItemSelected) {
        type = 1;
        items = options;
        selectedItem = null;
        this.onItemSelected = onItemSelected;
    }

    @Override
    public final int getItemCount() {
        switch (type) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (type) {
            case 0:
                {
                    DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
                    DownloadTask t = (DownloadTask) items.get(position);

                    // A recycled holder still points at its last task. Unhooking that task's
                    // dialog, merge listener and the holder's reporter stops it from updating a
                    // row that now shows another task.
                    DownloadTask previous = holder.task;
                    if (previous != null) {
                        previous.dialog = null;
                        // Only a reporter that is still the holder's own is swapped for a fresh
                        // DefaultTaskListener; a reporter attached to the old task by anything
                        // else is left alone.
                        if (previous.reporter == holder.reporter) {
                            previous.reporter = new DefaultTaskListener();
                        }
                        if (previous instanceof MergeTask) {
                            ((MergeTask) previous).mergeListener = null;
                        }
                    }

                    holder.task = t;
                    // Without a holder reporter, the task keeps whatever reporter it already had.
                    if (holder.reporter != null) {
                        t.reporter = holder.reporter;
                    }
                    // The new task's dialog, and a merge task's merge listener, are replaced by
                    // the holder's even when those are null.
                    t.dialog = holder.dialog;
                    if (t instanceof MergeTask) {
                        ((MergeTask) t).mergeListener = holder.mergeListener;
                    }

                    DownloadItemBinding b = holder.binding;
                    TextView title = (AppCompatTextView) b.titleText;
                    // A null group tag is replaced on the task itself, so later reads of groupTag
                    // also see the empty string.
                    if (t.groupTag == null) {
                        t.groupTag = "";
                    }

                    title.setText(t.groupTag);

                    int state = t.state;
                    TextView status = (AppCompatTextView) b.statusText;
                    // Only state 3 enables retry. Any state other than 0, 1 and 3 shows the
                    // success text with retry disabled.
                    if (state == 0) {
                        status.setText("准备下载");
                        holder.setRetryEnabled(false);

                    } else if (state == 1) {
                        status.setText("下载中");
                        holder.setRetryEnabled(false);

                    } else if (state == 3) {
                        status.setText("下载失败，请确保您的网络稳定");
                        holder.setRetryEnabled(true);

                    } else {
                        status.setText("下载成功");
                        holder.setRetryEnabled(false);
                    }

                    // Called on every bind, so a recycled row never keeps the previous task's
                    // progress.
                    holder.updateProgress(t.progress, t.downloadedBytes, t.contentLength);

                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // throttleFirst lets the first click through and drops any others within the
                    // next 1000 ms; clicks at 0, 400 and 1200 ms reach the consumer at 0 and 1200.
                    // Mode 0 is the retry action, with the position captured at this bind.
                    RxView.clicks((AppCompatButton) b.retryButton)
                            .throttleFirst(1000L, unit)
                            .subscribe(new TaskClickConsumer(this, position, 0))
                            .isDisposed();

                    // Same throttling; mode 1 is the copy action.
                    RxView.clicks((AppCompatButton) b.copyButton)
                            .throttleFirst(1000L, unit)
                            .subscribe(new TaskClickConsumer(this, position, 1))
                            .isDisposed();
                    return;
                }
            default:
                {
                    SingleTextViewHolder holder = (SingleTextViewHolder) viewHolder;
                    ArrayList options = items;
                    CharSequence text = (CharSequence) options.get(position);
                    TextView view = holder.titleView;
                    view.setText(text);
                    // The option equal to selectedItem gets one text color and every other option
                    // another; both branches set a color because holders are recycled.
                    if (Objects.equals(options.get(position), (String) selectedItem)) {
                        view.setTextColor(-6127361);
                    } else {
                        view.setTextColor(-16777216);
                    }
                    // Mode 2 makes this option the selection and refreshes the whole list.
                    holder.itemView.setOnClickListener(new ItemClickListener(this, position, 2));
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0:
                {
                    View view = LayoutInflater.from(parent.getContext()).inflate(2131624115, parent, false);
                    // Same manual binding as the history adapter: missingId names the view being
                    // looked up, so a null result reports the first absent child.
                    int missingId = 2131428165;
                    AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428165);
                    if (button != null) {
                        missingId = 2131428166;
                        AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428166);
                        if (secondButton != null) {
                            missingId = 2131428172;
                            // Checked for presence only; the binding does not receive it.
                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131428172) != null) {
                                missingId = 2131428173;
                                LinearProgressIndicator indicator =
                                        (LinearProgressIndicator) ViewBindings.findChildViewById(view, 2131428173);
                                if (indicator != null) {
                                    missingId = 2131428174;
                                    AppCompatTextView firstText =
                                            (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428174);
                                    if (firstText != null) {
                                        missingId = 2131428175;
                                        AppCompatTextView secondText =
                                                (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428175);
                                        if (secondText != null) {
                                            missingId = 2131428176;
                                            AppCompatTextView thirdText =
                                                    (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428176);
                                            if (thirdText != null) {
                                                missingId = 2131428177;
                                                AppCompatTextView fourthText =
                                                        (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428177);
                                                if (fourthText != null) {
                                                    CardView root = (CardView) view;
                                                    DownloadItemBinding binding = new DownloadItemBinding(root, button,
                                                            secondButton, indicator, firstText, secondText, thirdText,
                                                            fourthText);
                                                    return new DownloadViewHolder(binding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
            default:
                {
                    // Option mode wraps a single-text row in SingleTextViewHolder.
                    View view = LayoutInflater.from(parent.getContext()).inflate(2131624120, parent, false);
                    return new SingleTextViewHolder(view);
                }
        }
    }

}
