package app.subtitle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.J0_2;
import androidx.recyclerview.widget.V_2;

import com.torroro.rag.R;

/**
 * Shows each SubtitleItem as a two-line row, with its time above its text.
 */
public final class SubtitleItemAdapter extends V_2 {
    public SubtitleItemAdapter() {
        super(new SubtitleDiffCallback(0));
    }

    @Override // androidx.recyclerview.widget.V_2
    public final void onBindViewHolder(J0_2 j0_2, int i) {
        TwoLineTextViewHolder twoLineTextViewHolder = (TwoLineTextViewHolder) j0_2;
        Object item = g.f.get(i);
        // Every item in the list must be a SubtitleItem.
        SubtitleItem subtitleItem = (SubtitleItem) item;
        twoLineTextViewHolder.titleView.setText(subtitleItem.time);
        twoLineTextViewHolder.subtitleView.setText(subtitleItem.text);
    }

    @Override // androidx.recyclerview.widget.V_2
    public final J0_2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_text_two_line, viewGroup, false);
        return new TwoLineTextViewHolder(inflate);
    }
}
