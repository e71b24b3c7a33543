// Stand-in for media3's PlayerControlView.SettingViewHolder (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final SubtitleEditorFragment fragment;
    public final TextView mainText;
    public final TextView subText;
    public final ImageView icon;

    public ItemViewHolder(SubtitleEditorFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        this.mainText = new TextView(view.getContext());
        this.subText = new TextView(view.getContext());
        this.icon = new ImageView(view.getContext());
    }
}
