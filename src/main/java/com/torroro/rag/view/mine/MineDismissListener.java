/*
 * When the dialog it listens to is dismissed, it calls getMembershipReminderOff asynchronously;
 * the reply goes to a plain CallbackObserverAdapter, so nothing here reacts to the result.
 */
package com.torroro.rag.view.mine;

import android.content.DialogInterface;

import callback.CallbackObserverAdapter;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;

public final class MineDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        AdCallbackAdapter.getInstance().subscribeAsync(
                ApiClient.apiService.getMembershipReminderOff(),
                new CallbackObserverAdapter(27));
    }


}
