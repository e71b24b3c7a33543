// Stand-in for exoplayer's StyledPlayerControlView.SettingViewHolder (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class OptionViewHolder extends RecyclerView.ViewHolder {
    public final EditorPanel panel;
    public final TextView mainText;
    public final TextView subText;
    public final ImageView icon;

    public OptionViewHolder(EditorPanel panel, View view) {
        super(view);
        this.panel = panel;
        this.mainText = new TextView(view.getContext());
        this.subText = new TextView(view.getContext());
        this.icon = new ImageView(view.getContext());
    }
}
