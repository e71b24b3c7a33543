/*
 * Runnable that asks the input method manager to show the soft keyboard for a subtitle holder's
 * edit text; that text box supplies both the context for the service lookup and the view that
 * receives input.
 */
package tasks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.subtitle2.SubtitleViewHolder;

/**
 * Opens the soft keyboard on a subtitle line that has just become editable.
 */
public final class ShowKeyboardTask implements Runnable {
    public final SubtitleViewHolder holder;
    public final int kind;

    public ShowKeyboardTask(SubtitleViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) holder.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // No keyboard request is made when the input method service cannot be obtained.
        if (imm != null) {
            imm.showSoftInput(holder.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
