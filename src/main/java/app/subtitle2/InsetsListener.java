/*
 * Reacts to window inset changes while a subtitle row is being edited. It measures the bottom
 * inset. When the inset is small it shows the export button, clears the activity's isPlaying flag
 * and turns editing off for the row. Otherwise it hides the export button. The insets are then
 * passed on to the decor view.
 */
package app.subtitle2;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;

import app.logging.Logger2;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final SubtitleViewHolder holder;

    public InsetsListener(SubtitleViewHolder subtitleViewHolder) {
        this.holder = subtitleViewHolder;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int systemWindowInsetBottom;
        if (Build.VERSION.SDK_INT >= 30) {
            Insets insets = windowInsets.getInsets(WindowInsets.Type.ime());
            // On API 30 and above only the IME inset is measured. Below that the whole system
            // window bottom inset is used instead.
            systemWindowInsetBottom = insets.bottom - insets.top;
        } else {
            systemWindowInsetBottom = windowInsets.getSystemWindowInsetBottom();
        }
        Logger2.log("sysBottom: " + systemWindowInsetBottom);
        // A small bottom inset means the keyboard has been closed
        if (systemWindowInsetBottom < 500) {
            ((EditSubtitleActivity) this.holder.adapter.host).exportButton.setVisibility(View.VISIBLE);
            ((EditSubtitleActivity) this.holder.adapter.host).isPlaying = false;
            // setEditable(false) always takes the unfocus path, since focus needs editable to be
            // true.
            this.holder.setEditable(false);
        } else {
            ((EditSubtitleActivity) this.holder.adapter.host).exportButton.setVisibility(View.GONE);
        }
        // The decor view's own handling still runs, and its result is returned to the framework.
        return ((EditSubtitleActivity) this.holder.adapter.host).getWindow().getDecorView().onApplyWindowInsets(windowInsets);
    }
}
