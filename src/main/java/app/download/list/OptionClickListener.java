/*
 * Handles two click actions by mode. Mode 0 toggles a download-history record's selection, keeping
 * the adapter's selected-position list and selected-id list in step and setting the row's icon
 * state directly. Mode 1 reacts to a tap on a subtitle line. It shows the line's text in the
 * activity's preview, makes it the selected line, refreshes the lists and opens a dialog prefilled
 * with the line's start and end times.
 */
package app.download.list;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torroro.rag.model.bean.HttpBeanDownloadRecord;
import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;

import java.util.ArrayList;

import app.subtitle2.SubtitleEditAdapter;
import app.subtitle2.SubtitleEditDialog;
import app.subtitle2.SubtitleLine;
import app.subtitle2.SubtitleViewHolder;
import binding.DownloadItemBinding;

public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final int position;
    public final Object target;

    public OptionClickListener(DownloadHistoryAdapter owner, int position, DownloadRecordViewHolder target) {
        mode = 0;
        this.owner = owner;
        this.position = position;
        this.target = target;
    }

    public OptionClickListener(SubtitleViewHolder owner, SubtitleLine target, int position) {
        mode = 1;
        this.owner = owner;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                {
                    DownloadHistoryAdapter adapter = (DownloadHistoryAdapter) this.owner;
                    ArrayList selectedPositions = (ArrayList) adapter.icons;
                    int position = this.position;
                    boolean contains = selectedPositions.contains(position);
                    ArrayList records = (ArrayList) adapter.host;
                    ArrayList selectedIds = (ArrayList) adapter.secondaryTexts;
                    DownloadRecordViewHolder holder = (DownloadRecordViewHolder) this.target;

                    // Presence of the position decides the direction of the toggle; the id list is
                    // changed in the same step so both lists always describe the same rows.
                    if (!contains) {
                        selectedPositions.add(Integer.valueOf(position));
                        selectedIds.add(((HttpBeanDownloadRecord) records.get(position)).getId());
                        ((AppCompatImageView) holder.binding.selectIcon).setSelected(true);
                    } else {
                        // The boxed Integer makes this remove(Object), deleting the value equal to
                        // position rather than the element at that index. With [5, 2] selected,
                        // clicking row 2 leaves [5], whereas remove(int) would target index 2 and
                        // throw.
                        selectedPositions.remove(Integer.valueOf(position));
                        // Removes the first entry equal to this record's id, matching the one
                        // added on selection.
                        selectedIds.remove(((HttpBeanDownloadRecord) records.get(position)).getId());
                        ((AppCompatImageView) holder.binding.selectIcon).setSelected(false);
                    }
                    return;
                }
            default:
                {
                    SubtitleViewHolder holder = (SubtitleViewHolder) this.owner;
                    SubtitleEditAdapter adapter1 = holder.adapter;
                    TextView subtitleView = ((EditSubtitleActivity) adapter1.host).subtitleView;
                    SubtitleLine line = (SubtitleLine) this.target;

                    // The translation is shown when useTranslation is set, the original otherwise.
                    // The regex matches a literal backslash followed by n or N, so a line stored
                    // as Hello\Nworld shows on two lines.
                    subtitleView.setText((line.useTranslation ? line.translatedText : line.originalText)
                            .replaceAll("\\\\n|\\\\N", "\n"));

                    EditSubtitleActivity activity = (EditSubtitleActivity) adapter1.host;
                    SubtitleEditAdapter subtitleAdapter = activity.subtitleAdapter;
                    int selectedIndex = subtitleAdapter.selectedIndex;
                    // The activity's subtitle adapter is only refreshed when the selection moves;
                    // the holder's adapter is refreshed on every click.
                    if (position != selectedIndex) {
                        subtitleAdapter.selectedIndex = position;
                        subtitleAdapter.notifyDataSetChanged();
                    }
                    adapter1.notifyDataSetChanged();
                    SubtitleEditDialog dlg = new SubtitleEditDialog(activity, holder.itemView.getContext());
                    dlg.selectedEvent = line;
                    com.torroro.rag.databinding.SubtitleTimeDialogBinding binding = dlg.binding;
                    // Each time is split across hour, minute, second and millisecond fields,
                    // filled separately for start and end before the dialog is shown.
                    SubtitleEditDialog.showTime(line.startTime, binding.startHour, binding.startMinute,
                            binding.startSecond, binding.startMillis);
                    SubtitleEditDialog.showTime(line.endTime, binding.endHour, binding.endMinute,
                            binding.endSecond, binding.endMillis);
                    dlg.show();
                    return;
                }
        }
    }
}
