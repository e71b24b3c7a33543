package app.subtitle2;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;

import app.logging.Logger2;

/**
 * type 0 expects an EditSubtitleActivity as target: a drag of the list pauses playback. Every other
 * combination only calls super.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int type;
    public final Object target;

    public ScrollListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.type) {
            case 0:
                super.onScrollStateChanged(recyclerView, newState);
                // The user started dragging the list
                if (newState == 1) {
                    EditSubtitleActivity editSubtitleActivity = (EditSubtitleActivity) this.target;
                    editSubtitleActivity.pausePlay();
                    Logger2.log("stop play");
                    break;
                }
                break;
            default:
                super.onScrollStateChanged(recyclerView, newState);
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.type) {
            default:
                super.onScrolled(recyclerView, dx, dy);
                break;
        }
    }
}
