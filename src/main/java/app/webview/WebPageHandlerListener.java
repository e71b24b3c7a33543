/*
 * Playback callback for TTWebPageActivity. The first two callbacks call A() unconditionally. b()
 * removes pending message 10 from the handler E when B() is true.
 */
package app.webview;

import com.lorradex.kbo.g_2;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;

public final class WebPageHandlerListener implements g_2.b_2
{
    public final TTWebPageActivity activity;

    public WebPageHandlerListener(TTWebPageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void b(int currentPosition, String error, boolean hasExtraData)
    {
        activity.A();
    }

    @Override
    public void g()
    {
        activity.A();
    }

    @Override
    public void b()
    {
        TTWebPageActivity b = activity;
        if (b.B()) {
            b.E.removeMessages(10);
        }
    }
}
