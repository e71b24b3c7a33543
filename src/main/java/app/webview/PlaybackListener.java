/*
 * Playback callback for the video web page. The first two callbacks call uc on A when j() is true.
 * b() calls cg on A only while the player from A.l() is playing.
 */
package app.webview;

import com.lorradex.kbo.g_2;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;

public final class PlaybackListener implements g_2.b_2
{
    public final TTVideoWebPageActivity activity;

    public PlaybackListener(TTVideoWebPageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void b(int currentPosition, String error, boolean hasExtraData)
    {
        if (this.activity.j()) {
            this.activity.A.uc();
        }
    }

    @Override
    public void g()
    {
        if (this.activity.j()) {
            this.activity.A.uc();
        }
    }

    @Override
    public void b() {
        // The checks run in order, so a null A or null player returns before any further call.
        if (this.activity.A == null ||
                this.activity.A.l() == null ||
                !this.activity.A.l().isPlaying()) {
            return;
        }
        activity.A.cg();
    }
}
