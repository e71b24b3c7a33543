/*
 * Holds the views of one row in the subtitle list and switches its EditText between editing and
 * plain display. In editing mode it focuses the text, swaps in a fresh SubtitleTextWatcher, shows
 * the keyboard through a posted task and installs an InsetsListener. That listener calls
 * setEditable(false) when the bottom inset falls below 500. Outside editing, the field is
 * unfocused and an EditorClickListener is put back.
 */
package app.subtitle2;

import tasks.ShowKeyboardTask;

import listeners.EditorClickListener;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.subtitle.SubtitleTextWatcher;

import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;

import app.logging.Logger2;

public final class SubtitleViewHolder extends RecyclerView.ViewHolder {
    public final SubtitleEditAdapter adapter;
    public final View container;
    public final EditText editText;
    public int position;
    public SubtitleLine event;
    public final TextView timeView;
    private SubtitleTextWatcher textWatcher;

    public SubtitleViewHolder(SubtitleEditAdapter subtitleEditAdapter, int viewType, View view) {
        super(view);
        this.adapter = subtitleEditAdapter;
        this.timeView = (TextView) view.findViewById(2131428964);
        this.editText = (EditText) view.findViewById(2131428963);
        this.container = view.findViewById(2131428961);
        // viewType 2 shows the extra view, and any other type hides it.
        if (viewType == 2) {
            view.findViewById(2131428962).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(2131428962).setVisibility(View.GONE);
        }
    }

    /**
     * Focus is granted only when editable is true and the activity's isPlaying is true. Each
     * granted call replaces the SubtitleTextWatcher and the decor view's insets listener.
     */
    public final void setEditable(boolean editable) {
        boolean focusable = editable && ((EditSubtitleActivity) this.adapter.host).isPlaying;
        this.editText.setFocusable(focusable);
        this.editText.setFocusableInTouchMode(focusable);
        if (focusable) {
            Logger2.log("editText focused");
            this.editText.requestFocus();
            // Clicks are turned off while editing, which removes the EditorClickListener set by
            // the other branch.
            this.editText.setClickable(false);
            this.editText.setOnClickListener(null);
            this.editText.setSelection(this.editText.getText().length());
            // The old watcher is removed first, so repeated calls never leave more than one of
            // these watchers attached.
            if (this.textWatcher != null) {
                this.editText.removeTextChangedListener(this.textWatcher);
            }
            this.textWatcher = new SubtitleTextWatcher(this, 1);
            this.editText.addTextChangedListener(this.textWatcher);
            // The keyboard task is posted to run after the current pass, once the focus request
            // has been made.
            this.editText.post(new ShowKeyboardTask(this, 11));
            ((EditSubtitleActivity) this.adapter.host).getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsListener(this));
            return;
        }
        this.editText.clearFocus();
        // The click listener is restored so the row can be turned back to editing.
        this.editText.setOnClickListener(new EditorClickListener(this, 1));
    }
}
