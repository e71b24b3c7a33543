/*
 * Caches the title and subtitle TextViews of a two-line row, so SubtitleItemAdapter can bind time
 * and text on each bind without looking them up again.
 */
package app.subtitle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.R;

public final class TwoLineTextViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;

    public TwoLineTextViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.text_title);
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.text_subtitle);
        this.subtitleView = (TextView) findViewById2;
    }
}
