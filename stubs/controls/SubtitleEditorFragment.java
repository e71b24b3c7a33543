// Stand-in for media3's PlayerControlView (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package controls;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import player.Capability;

public class SubtitleEditorFragment extends FrameLayout {
    public Capability player;
    public boolean expanded;
    public final OptionAdapter optionAdapter = new OptionAdapter();
    public PopupWindow popup = new PopupWindow();
    public View anchorView;
    public Object primaryOptions;
    public Object secondaryOptions;

    public SubtitleEditorFragment(Context context) {
        super(context);
        anchorView = this;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The body is empty, so no popup appears, unlike media3's PlayerControlView, which shows the
     * adapter's list at the anchor.
     */
    public void showPopup(Object adapter, View anchor) {
    }

    public static void applySelection(SubtitleEditorFragment fragment, Object value) {
    }
}
