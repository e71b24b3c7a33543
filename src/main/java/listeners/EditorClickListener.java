package listeners;

import android.view.View;

import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;

import app.subtitle2.SubtitleViewHolder;

/**
 * A tap on a subtitle line's text: playback pauses and the line becomes the selected, editable one.
 */
public final class EditorClickListener implements View.OnClickListener {
    public final SubtitleViewHolder holder;
    public final int kind;

    public EditorClickListener(SubtitleViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EditSubtitleActivity activity = (EditSubtitleActivity) holder.adapter.host;
        activity.pausePlay();
        // isPlaying is the editor's "a line is being edited" flag, which setEditable checks
        activity.isPlaying = true;
        holder.adapter.selectedIndex = holder.position;
        holder.setEditable(true);
    }
}
