/*
 * Backs three kinds of RecyclerView list with one adapter, chosen by the constructor that sets
 * type. One is a growing list of download-history records with per-row copy and select controls.
 * The other two are fixed option lists whose labels and icons come from arrays, one hosted by a
 * SubtitleEditorFragment and one by an EditorPanel. The untyped fields change meaning with type,
 * and each method casts them back according to it. For type 0, host holds the records, icons holds
 * the selected positions and secondaryTexts the selected record ids, which OptionClickListener
 * keeps in step. Option rows whose capability check fails stay in the list but are collapsed to
 * zero size.
 */
package app.download.list;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.model.bean.HttpBeanDownloadRecord;
import com.torroro.rag.view.mine.downloadhistory.DownloadHistoryChildFragment;

import java.util.ArrayList;
import java.util.List;

import controls.ItemViewHolder;
import controls.SubtitleEditorFragment;
import layout.ActivityPersonalCenterBinding;
import panel.EditorPanel;
import panel.OptionViewHolder;
import player.Capability;
import session.HostHandle;
import ui.style.CapabilityChecker;
import androidx.viewbinding.ViewBindings;

public final class DownloadHistoryAdapter extends RecyclerView.Adapter {
    // 0: download records, 1: editor options, 2: panel options
    public final int type;
    /**
     * Type 0: the record list, appended by addRecords. Types 1 and 2: the editor or panel whose
     * player and context the rows use.
     */
    public final Object host;
    /**
     * Type 0: the fragment handed to copy clicks for its clipboard and strings. Types 1 and 2: the
     * label array, whose length is the row count.
     */
    public final Object fragment;
    /**
     * Type 0: ids of selected records. Types 1 and 2: per-row subtitles, created all null, so
     * every subtitle line stays hidden until an entry is filled in.
     */
    public final Object secondaryTexts;
    /**
     * Type 0: selected row positions as Integer values. Types 1 and 2: per-row icons; the array
     * must be at least as long as the labels, or binding a later row throws.
     */
    public final Object icons;

    public DownloadHistoryAdapter(DownloadHistoryChildFragment fragment) {
        type = 0;
        this.secondaryTexts = new ArrayList<>();
        this.icons = new ArrayList<>();
        this.host = new ArrayList<>();
        this.fragment = fragment;
    }

    public DownloadHistoryAdapter(EditorPanel panel, String[] labels, Drawable[] icons) {
        type = 2;
        this.host = panel;
        this.fragment = labels;
        this.secondaryTexts = new String[labels.length];
        this.icons = icons;
    }

    public DownloadHistoryAdapter(SubtitleEditorFragment editor, String[] labels, Drawable[] icons) {
        type = 1;
        this.host = editor;
        this.fragment = labels;
        this.secondaryTexts = new String[labels.length];
        this.icons = icons;
    }

    /**
     * The first inserted index is the old size. For example, appending 3 records to 5 gives 5.
     */
    public void addRecords(List newItems) {
        // Only valid for type 0; for the option types host is not a list and this cast throws
        // ClassCastException.
        ArrayList records = (ArrayList) this.host;
        records.addAll(newItems);
        notifyItemRangeInserted(records.size() - newItems.size(), newItems.size());
    }

    /**
     * Row 0 needs capability 13 and row 1 needs both 30 and 29; every later row is enabled. With
     * no player attached, every row, even those later ones, reports disabled.
     */
    public boolean isEditorRowEnabled(int row) {
        SubtitleEditorFragment editor = (SubtitleEditorFragment) this.host;
        Capability player = editor.player;
        if (player == null) {
            return false;
        }
        if (row != 0) {
            if (row != 1) {
                return true;
            }
            return ((CapabilityChecker) player).hasCapability(30)
                    && ((CapabilityChecker) editor.player).hasCapability(29);
        }
        return ((CapabilityChecker) player).hasCapability(13);
    }

    /**
     * Same rules as isEditorRowEnabled, read from the panel's player instead of the editor's.
     */
    public boolean isPanelRowEnabled(int row) {
        EditorPanel panel = (EditorPanel) this.host;
        HostHandle player = panel.player;
        if (player == null) {
            return false;
        }
        if (row != 0) {
            if (row != 1) {
                return true;
            }
            return ((CapabilityChecker) player).hasCapability(30)
                    && ((CapabilityChecker) panel.player).hasCapability(29);
        }
        return ((CapabilityChecker) player).hasCapability(13);
    }

    @Override
    public final int getItemCount() {
        // Type 0 counts the records; both option types count labels, including rows hidden by a
        // failed capability check.
        switch (type) {
            case 0:
                return ((ArrayList) this.host).size();
            case 1:
                return ((String[]) this.fragment).length;
            default:
                return ((String[]) this.fragment).length;
        }
    }

    @Override
    public long getItemId(int position) {
        // Option rows report their position as the id; the record list falls back to the
        // superclass default, RecyclerView.NO_ID.
        switch (type) {
            case 1:
                return position;
            case 2:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0:
                {
                    DownloadRecordViewHolder holder2 = (DownloadRecordViewHolder) holder;
                    TextView timeText = (AppCompatTextView) holder2.binding.timeText;
                    ArrayList records = (ArrayList) this.host;
                    timeText.setText(((HttpBeanDownloadRecord) records.get(position)).getDownloadTime());
                    ActivityPersonalCenterBinding binding = holder2.binding;
                    ((AppCompatTextView) binding.sourceText)
                            .setText(((HttpBeanDownloadRecord) records.get(position)).getDownloadSource());
                    // The position is autoboxed, so contains compares against the Integer values
                    // OptionClickListener stores; this restores the checked state when a recycled
                    // holder shows this row.
                    boolean contains = ((ArrayList) this.icons).contains(position);
                    View selectIcon = (AppCompatImageView) binding.selectIcon;
                    selectIcon.setSelected(contains);
                    // Mode 0 copies this record's download source to the clipboard.
                    ItemClickListener copyListener = new ItemClickListener(this, position, 0);
                    ((AppCompatImageButton) binding.copyButton).setOnClickListener(copyListener);
                    // Toggles selection for this position and updates this holder's icon directly,
                    // without a rebind.
                    selectIcon.setOnClickListener(new OptionClickListener(this, position, holder2));
                    return;
                }
            case 1:
                {
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    // A disabled row is not removed, which would shift positions; it gets 0 by 0
                    // layout params so it takes no space. An enabled row gets MATCH_PARENT width
                    // and WRAP_CONTENT height back. Both cases must be set because a recycled
                    // holder may still carry the collapsed size from an earlier row.
                    if (isEditorRowEnabled(position)) {
                        itemHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                    } else {
                        itemHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    }
                    itemHolder.mainText.setText(((String[]) this.fragment)[position]);
                    String secondary = ((String[]) this.secondaryTexts)[position];
                    TextView subText = itemHolder.subText;
                    // A null subtitle hides the view with GONE (8) so it takes no space; otherwise
                    // it is made VISIBLE (0) again, since a recycled holder may have been hidden.
                    if (secondary == null) {
                        subText.setVisibility(8);
                    } else {
                        subText.setVisibility(0);
                        subText.setText(secondary);
                    }
                    Drawable drawable = ((Drawable[]) this.icons)[position];
                    ImageView icon = itemHolder.icon;
                    // Same rule for the icon: a null drawable removes it from layout.
                    if (drawable == null) {
                        icon.setVisibility(8);
                    } else {
                        icon.setVisibility(0);
                        icon.setImageDrawable(drawable);
                    }
                    return;
                }
            default:
                {
                    OptionViewHolder optionHolder = (OptionViewHolder) holder;
                    // Same binding as the editor branch, with the panel's capability check and
                    // OptionViewHolder.
                    if (isPanelRowEnabled(position)) {
                        optionHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                    } else {
                        optionHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    }
                    optionHolder.mainText.setText(((String[]) this.fragment)[position]);
                    String secondary = ((String[]) this.secondaryTexts)[position];
                    TextView subText = optionHolder.subText;
                    if (secondary == null) {
                        subText.setVisibility(8);
                    } else {
                        subText.setVisibility(0);
                        subText.setText(secondary);
                    }
                    Drawable drawable = ((Drawable[]) this.icons)[position];
                    ImageView icon = optionHolder.icon;
                    if (drawable == null) {
                        icon.setVisibility(8);
                    } else {
                        icon.setVisibility(0);
                        icon.setImageDrawable(drawable);
                    }
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0:
                {
                    // Binds the inflated row by hand. Each required child is looked up in a fixed
                    // order, and missingId is advanced before each lookup. When a lookup comes
                    // back null, the exception therefore names the first absent view.
                    View view = LayoutInflater.from(parent.getContext()).inflate(2131624116, parent, false);
                    int missingId = 2131428167;
                    AppCompatImageButton button = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131428167);
                    if (button != null) {
                        missingId = 2131428168;
                        AppCompatImageView selectIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131428168);
                        if (selectIcon != null) {
                            missingId = 2131428169;
                            // This child is only checked for presence; it is not passed to the
                            // binding.
                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131428169) != null) {
                                missingId = 2131428170;
                                AppCompatTextView timeText =
                                        (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428170);
                                if (timeText != null) {
                                    missingId = 2131428171;
                                    AppCompatTextView sourceText =
                                            (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428171);
                                    if (sourceText != null) {
                                        ActivityPersonalCenterBinding binding = new ActivityPersonalCenterBinding(
                                                (CardView) view, button, selectIcon, timeText, sourceText, 13);
                                        return new DownloadRecordViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup failed; getResourceName turns the numeric id into
                    // its resource name for the message.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 1:
                {
                    SubtitleEditorFragment editor = (SubtitleEditorFragment) this.host;
                    // Both option types inflate the same row layout, using the host's context
                    // rather than the parent's.
                    View view = LayoutInflater.from(editor.getContext()).inflate(2131624097, parent, false);
                    return new ItemViewHolder(editor, view);
                }
            default:
                {
                    EditorPanel panel = (EditorPanel) this.host;
                    View view = LayoutInflater.from(panel.getContext()).inflate(2131624097, parent, false);
                    return new OptionViewHolder(panel, view);
                }
        }
    }

}
