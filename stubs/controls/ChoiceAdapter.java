// Stand-in for media3's PlayerControlView.PlaybackSpeedAdapter (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package controls;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ChoiceAdapter extends RecyclerView.Adapter {
    public int selectedIndex;
    public Object owner;
    public Object[] values = new Object[0];
}
