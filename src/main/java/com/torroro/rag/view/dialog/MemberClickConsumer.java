/*
 * Click handler for AudioDialog buttons, chosen by type. Type 0 opens the VIP center from the
 * dialog's activity and closes the dialog. Type 1 requests VIP info through the shared API service
 * and passes the response to a ScreenActionHandler bound to the dialog. Any other type only closes
 * the dialog.
 */
package com.torroro.rag.view.dialog;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.view.callback.ScreenActionHandler;

import com.torroro.rag.view.mine.member.VipCenterLauncher;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;

/*
 * AudioDialog上各按钮的点击处理
 * */
public final class MemberClickConsumer implements Consumer<Unit> {
    public final AudioDialog dialog;
    public final int type;

    public MemberClickConsumer(final AudioDialog dialog, final int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Unit it) {
        switch (this.type) {
            case 0:
                AudioDialog dialog;
                new VipCenterLauncher((dialog = this.dialog).getActivity()).showAt(null);
                dialog.dismiss();
                break;
            case 1:
                var dialog1 = this.dialog;
                var adapter = AdCallbackAdapter.getInstance();
                var client = ApiClient.apiService;
                var responseBody = client.getVipInfo();
                var responseHandler = new ScreenActionHandler(dialog1, 6);
                // Type 1 leaves the dialog open here; what happens next depends on the handler.
                adapter.subscribeAsync(responseBody, responseHandler);
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
