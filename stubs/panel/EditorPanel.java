// Stand-in for exoplayer's StyledPlayerControlView (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package panel;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import controls.OptionAdapter;
import session.HostHandle;

public class EditorPanel extends FrameLayout {
    public HostHandle player;
    public final OptionAdapter optionAdapter = new OptionAdapter();
    public PopupWindow popup = new PopupWindow();
    public View anchorView;
    public Object primaryOptions;
    public Object secondaryOptions;

    public EditorPanel(Context context) {
        super(context);
        anchorView = this;
    }

    public void showPopup(Object adapter, View anchor) {
    }

    public static void onActionClick(EditorPanel panel) {
    }

    public static void applySelection(EditorPanel panel, Object value) {
    }
}
