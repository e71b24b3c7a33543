package app.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Registers the app with WeChat again when WeChat asks its partner apps to (ACTION_REFRESH_WXAPP, sent after
 * WeChat is installed or updated).
 */
public final class WeChatRefreshReceiver extends BroadcastReceiver {
    public final IWXAPI api;
    /** 0: registered with RECEIVER_EXPORTED (API 33+), 1: registered the old way. */
    public final int kind;

    public WeChatRefreshReceiver(IWXAPI api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        api.registerApp("");
    }
}
