/*
 * Opens the VIP pages from a FragmentActivity. showAt fires the queryPreferentialRecharge request
 * and schedules a DelayedAction 300 ms later on a handler. launchPage closes the loading window,
 * cancels that pending action, and starts either VipDiscountsActivity or MemberActivity. The
 * handler and dismissTask are shared, so launchPage can cancel what showAt scheduled.
 */
package com.torroro.rag.view.mine.member;

import tasks.DelayedAction;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.core.view.z_2;
import androidx.fragment.app.FragmentActivity;

import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.google.gson.reflect.TypeToken;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;

public final class VipCenterLauncher {
    public final Handler handler = new Handler();
    public final FragmentActivity host;
    public final LoadingPopupWindow loadingDialog;
    public final TypeToken typeToken = new StringMapTypeToken();
    public DelayedAction dismissTask;

    public VipCenterLauncher(FragmentActivity activador) {
        this.host = activador;
        this.loadingDialog = new LoadingPopupWindow(activador);
    }

    /**
     * Does nothing once the host is null or finishing, so no activity is started from a closing
     * screen. isVip picks VipDiscountsActivity; otherwise MemberActivity opens. Both get
     * CurrentItem 0.
     */
    public static void launchPage(VipCenterLauncher launcher, boolean isVip) {
        Activity mineActivity = launcher.host;
        if (mineActivity != null && !mineActivity.isFinishing()) {
            if (launcher.loadingDialog.isShowing()) {
                launcher.loadingDialog.dismiss();
            }
            launcher.handler.removeCallbacks(launcher.dismissTask);
            Intent intent;
            if (isVip) {
                intent = new Intent(mineActivity, VipDiscountsActivity.class);
            } else {
                intent = new Intent(mineActivity, MemberActivity.class);
            }
            mineActivity.startActivity(intent.putExtra("CurrentItem", 0));
        }
    }

    /**
     * Stores the view in the loading window before the request starts. The DelayedAction is
     * created once and reused, so removeCallbacks cancels any pending run and repeated calls
     * restart the 300 ms delay.
     */
    public final void showAt(View view) {
        this.loadingDialog.decorView = view;
        AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.queryPreferentialRecharge(), new z_2(this, 6));
        if (this.dismissTask == null) {
            this.dismissTask = new DelayedAction(this, 5);
        }
        this.handler.removeCallbacks(this.dismissTask);
        this.handler.postDelayed(this.dismissTask, 300L);
    }
}
