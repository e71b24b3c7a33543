/*
 * Reacts to LiveData updates for the member screen, with the int type choosing the handler. Type 0
 * shows or hides a waiting dialog from a Boolean, and type 1 sends a WeChat payment request built
 * from an order. Any other type runs an Ali pay order on a new thread and hands the resulting
 * String to PaymentResultConsumer type 1 on the main thread. The activity is used for its fragment
 * manager and view binding.
 */
package com.torroro.rag.view.mine.member;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.torroro.rag.model.bean.HttpBeanAliPayOrder;
import com.torroro.rag.model.bean.HttpBeanWechatPayOrder;
import com.torroro.rag.view.dialog.DimmedDialogFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import playback.metrics.TaskDispatcher;

public final class PaymentOrderObserver implements Observer {
    public final MemberActivity activity;
    public final int type;

    public PaymentOrderObserver(MemberActivity memberActivity, int i) {
        this.type = i;
        this.activity = memberActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MemberActivity memberActivity = this.activity;
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                int defaultTab = MemberActivity.DEFAULT_TAB;
                // The dialog is looked up by the "WaitingDialog" tag before anything else.
                // Repeated true values therefore show only one dialog, and false with no dialog
                // showing does nothing.
                DialogFragment waitingDialog = (DimmedDialogFragment) memberActivity.getSupportFragmentManager().findFragmentByTag("WaitingDialog");
                if (bool.booleanValue()) {
                    if (waitingDialog == null) {
                        new DimmedDialogFragment().show(memberActivity.getSupportFragmentManager(), "WaitingDialog");
                    }
                } else if (waitingDialog != null) {
                    waitingDialog.dismiss();
                }
                break;
            case 1:
                HttpBeanWechatPayOrder httpBeanWechatPayOrder = (HttpBeanWechatPayOrder) obj;
                IWXAPI iwxapiCreateWXAPI = WXAPIFactory.createWXAPI(((ConstraintLayout) memberActivity.binding.root).getContext(), "YOUR_WECHAT_APP_ID", false);
                PayReq payReq = new PayReq();
                // Each PayReq field is copied from the matching order getter; packageValue comes
                // from getPackageX. sendReq then hands the request to the WeChat SDK.
                payReq.appId = httpBeanWechatPayOrder.getAppId();
                payReq.partnerId = httpBeanWechatPayOrder.getPartnerId();
                payReq.prepayId = httpBeanWechatPayOrder.getPrepayId();
                payReq.packageValue = httpBeanWechatPayOrder.getPackageX();
                payReq.nonceStr = httpBeanWechatPayOrder.getNonceStr();
                payReq.timeStamp = httpBeanWechatPayOrder.getTimestamp();
                payReq.sign = httpBeanWechatPayOrder.getSign();
                iwxapiCreateWXAPI.sendReq(payReq);
                break;
            default:
                HttpBeanAliPayOrder httpBeanAliPayOrder = (HttpBeanAliPayOrder) obj;
                int tab = MemberActivity.DEFAULT_TAB;
                // TaskDispatcher, built with code 16 and the order, runs inside Observable.create
                // on a new thread. Results are observed on the main thread, because the consumer
                // casts them to String and updates views.
                Observable.create(new TaskDispatcher(memberActivity, 16, httpBeanAliPayOrder)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PaymentResultConsumer(memberActivity, 1)).isDisposed();
                break;
        }
    }
}
