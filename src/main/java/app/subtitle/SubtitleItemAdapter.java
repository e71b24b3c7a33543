/*
 * Displays subtitle rows in a RecyclerView as two-line cells of time and text. setItems converts
 * SubtitleSegments into SubtitleItems and submits them. SubtitleDiffCallback mode 0 lets
 * ListAdapter update only the rows that changed.
 */
package app.subtitle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.R;

public final class SubtitleItemAdapter extends ListAdapter {
    public SubtitleItemAdapter() {
        super(new SubtitleDiffCallback(0));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder j0_2, int i) {
        TwoLineTextViewHolder twoLineTextViewHolder = (TwoLineTextViewHolder) j0_2;
        // The current list is the one last applied after submitList finished diffing.
        Object item = getCurrentList().get(i);
        SubtitleItem subtitleItem = (SubtitleItem) item;
        twoLineTextViewHolder.titleView.setText(subtitleItem.time);
        twoLineTextViewHolder.subtitleView.setText(subtitleItem.text);
    }

    /** Shows the segments as rows of their start time ("HH:MM:SS") and text. */
    public final void setItems(java.util.List<SubtitleSegment> segments) {
        java.util.ArrayList<SubtitleItem> items = new java.util.ArrayList<>();
        for (SubtitleSegment segment : segments) {
            // Milliseconds are truncated: a start of 3725999 ms gives 3725 s and shows as
            // 01:02:05; hours are not wrapped at 24.
            long seconds = segment.startTime / 1000;
            items.add(new SubtitleItem(String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60), segment.text));
        }
        submitList(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_text_two_line, viewGroup, false);
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches
        // rows itself.
        return new TwoLineTextViewHolder(inflate);
    }
}
