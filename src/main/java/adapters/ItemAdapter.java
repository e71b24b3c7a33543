/*
 * Binds each item as one row's text and sends every tap through onItemClick, which switches on
 * kind. For kinds 0 to 2, resolution() finds the ResolutionDialog from whichever dialog hosts the
 * adapter. That dialog's selectedAudio and videoData are shared by all three kinds: an audio pick
 * (kind 0) must come before a video tap (kind 1) for the two to be joined. Downloads go to the
 * dialog's callback as a one-item list, and then the open dialogs are dismissed.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.rag.databinding.ItemResolutionBinding;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.torroro.rag.view.dialog.AudioDialog;
import com.torroro.rag.view.dialog.DialogRef;
import com.torroro.rag.view.dialog.ResolutionDialog;
import com.torroro.rag.view.dialog.SubtitleDialog;
import com.torroro.rag.view.main.MainActivity;
import com.torroro.rag.view.mine.member.VipCenterLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The rows (layout item_resolution) of the format dialogs. kind 0: audio languages of AudioDialog
 * (a tap picks one); 1: video formats of ResolutionDialog (a tap downloads that format); 2:
 * subtitles of SubtitleDialog (a tap downloads that subtitle); 3: member-only formats (labels; a
 * tap opens the VIP centre).
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    public final int kind;
    /**
     * The dialog that owns the list; resolution() casts it, so for kinds 0 to 2 it must be one of
     * the three dialogs before a tap.
     */
    public final Object host;
    /**
     * Kind 3 holds plain labels; the other kinds hold HttpBeanAnalyzeResourceData. A null list
     * counts as empty.
     */
    public List items;
    /**
     * Read only by the kind 3 tap, and cast to FragmentActivity there; the caller sets it.
     */
    public Activity activity;

    public ItemAdapter(List items, Object host, int kind) {
        this.items = items;
        this.host = host;
        this.kind = kind;
    }

    /**
     * Leaves items and host null, so rows appear only once the caller assigns items.
     */
    public ItemAdapter(int kind) {
        this(null, null, kind);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemResolutionBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Read as Object because kind 3 items are labels, not resource beans.
        Object item = items.get(position);
        if (kind == 3) {
            holder.binding.textView.setText(item + " (会员专享)");
        } else {
            HttpBeanAnalyzeResourceData data = (HttpBeanAnalyzeResourceData) item;
            holder.binding.textView.setText(data.getItemTitle());
            // the picked audio language stands out
            holder.binding.textView.setSelected(kind == 0 && data == resolution().selectedAudio);
        }
        // Taps within 1000 ms of the first count once. The position is read at tap time, not at
        // bind time, so a row that has moved still maps to its current item.
        RxView.clicks(holder.binding.rootCardView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(unit -> onItemClick(holder.getBindingAdapterPosition())).isDisposed();
    }

    /**
     * Any host that is not a ResolutionDialog or an AudioDialog is cast to SubtitleDialog.
     */
    private ResolutionDialog resolution() {
        if (host instanceof ResolutionDialog) {
            return (ResolutionDialog) host;
        }
        if (host instanceof AudioDialog) {
            return ((DialogRef) ((AudioDialog) host).listener).dialog;
        }
        return ((SubtitleDialog) host).callback.dialog;
    }

    private void onItemClick(int position) {
        // getBindingAdapterPosition gives -1 for a row that is no longer bound; that case, and any
        // index past the list's end, does nothing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        switch (kind) {
            case 0:
                resolution().selectedAudio = (HttpBeanAnalyzeResourceData) items.get(position);
                // Rebinds every row, so the previous pick loses its selected state and the new
                // pick gains it.
                notifyDataSetChanged();
                return;
            case 3:
                new VipCenterLauncher((FragmentActivity) activity).showAt(null);
                return;
            default: {
                HttpBeanAnalyzeResourceData data = (HttpBeanAnalyzeResourceData) items.get(position);
                ResolutionDialog dialog = resolution();
                if (kind == 1) {
                    dialog.videoData = data;
                    // A video-only format is joined with the picked audio language, if any.
                    if (data.isVideoOnly() && data.getAudioUrl() == null && dialog.selectedAudio != null) {
                        HttpBeanAnalyzeResourceData audio = dialog.selectedAudio;
                        // Example: a picked language whose audioUrl is null and url is "a" sets
                        // data's audioUrl to "a". This changes the format object itself, so a
                        // later tap on the same format keeps this join.
                        data.setAudioUrl(audio.getAudioUrl() != null ? audio.getAudioUrl() : audio.getUrl());
                    }
                } else if (data.getUrl() == null) {
                    // A subtitle row without a url downloads through its subtitleUrl.
                    data.setUrl(data.getSubtitleUrl());
                }
                List<HttpBeanAnalyzeResourceData> list = new ArrayList<>();
                list.add(data);
                ((MainActivity) dialog.callback).startDownload(dialog.title, list);
                if (host instanceof SubtitleDialog) {
                    ((SubtitleDialog) host).dismiss();
                }
                // For kind 1 the host is this dialog itself; for kind 2 the subtitle sheet closes
                // first, then the ResolutionDialog beneath it.
                dialog.dismiss();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemResolutionBinding binding;

        public ViewHolder(@NonNull ItemResolutionBinding binding) {
            super(binding.rootCardView);
            this.binding = binding;
        }
    }
}
