package motion;

import android.view.View;

import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;

/**
 * Slides the tab indicator under the active source button (the link tab or the local tab).
 */
public final class SliderRunnable implements Runnable {
    public final boolean isLink;
    public final ExtractSubtitlesActivity activity;

    public SliderRunnable(boolean isLink, ExtractSubtitlesActivity activity) {
        this.isLink = isLink;
        this.activity = activity;
    }

    @Override
    public void run() {
        View target = isLink ? activity.btnVideoLink : activity.btnLocalUpload;
        View slider = activity.sliderView;
        slider.animate().x(target.getX() + (target.getWidth() - slider.getWidth()) / 2f).setDuration(200L).start();
    }
}
