/*
 * Passes every color the picker reports, whether or not the user picked it, straight to the doodle
 * view's setColor.
 */
package app.tools;

import com.torroro.rag.model.util.doodle.DoodleView;
import com.torroro.rag.view.home.PictureDoodleActivity;
import com.skydoves.colorpickerview.listeners.ColorListener;

public final class DoodleColorListener implements ColorListener {
    public final PictureDoodleActivity activity;

    @Override
    public final void onColorSelected(int i, boolean fromUser) {
        ((DoodleView) this.activity.binding.doodleView).setColor(i);
    }

    public DoodleColorListener(PictureDoodleActivity pictureDoodleActivity) {
        this.activity=pictureDoodleActivity;
    }
}
