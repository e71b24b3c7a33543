/*
 * Reacts to text edits in one of two ways chosen by mode. Mode 0 targets an
 * ExtractSubtitlesActivity and refreshes its result visibility after each change. Any other mode
 * targets a SubtitleViewHolder and copies focused edits into that holder's SubtitleLine and into
 * the preview on the hosting EditSubtitleActivity.
 */
package app.subtitle;

import android.text.Editable;
import android.text.TextWatcher;

import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;
import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;

import app.logging.Logger2;
import app.subtitle2.SubtitleLine;
import app.subtitle2.SubtitleViewHolder;

public final class SubtitleTextWatcher implements TextWatcher {
    public final int mode;
    /**
     * Its real type must match mode, or the casts below throw ClassCastException.
     */
    public final Object target;

    public SubtitleTextWatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                int i = ExtractSubtitlesActivity.DEFAULT_STATE;
                ((ExtractSubtitlesActivity) this.target).updateResultVisibility();
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                break;
            default:
                SubtitleViewHolder subtitleViewHolder = (SubtitleViewHolder) this.target;
                // Changes made while the field lacks focus, such as text set from code, are
                // ignored.
                if (subtitleViewHolder.editText.isFocused()) {
                    // Newlines become the two characters \N, the ASS line break, so a newline
                    // between a and b is stored as a\Nb.
                    String replaceAll = charSequence.toString().replaceAll("\n", "\\\\N");
                    ((EditSubtitleActivity) subtitleViewHolder.adapter.host).subtitleView.setText(charSequence);
                    SubtitleLine subtitleLine = subtitleViewHolder.event;
                    subtitleLine.translatedText = replaceAll;
                    subtitleLine.useTranslation = true;
                    Logger2.log("editText text changed: " + replaceAll);
                    return;
                }
                return;
        }
    }
}
