package callbacks;

import app.ads.adapter.ResultCallback;
import app.logging.Logger2;

import com.google.gson.Gson;
import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanAliPayOrder;
import com.torroro.rag.model.bean.HttpBeanWechatPayOrder;
import com.torroro.rag.view.mine.member.PayBottomSheet;
import com.torroro.rag.view.mine.member.ProductBottomSheet;
import com.torroro.rag.viewmodel.MemberViewModel;

import androidx.lifecycle.ViewModelProvider;

/**
 * The answer to a payment order from a pay sheet (kind 3: the VIP discounts sheet, which starts the
 * payment itself; kind 4: the member centre's sheet, whose order goes to the member view model as a
 * WeChat (pay type 1) or Alipay order, which MemberActivity pays). A failed order shows the
 * backend's message. Either way the sheet's pay button comes back.
 */
public final class DialogDismissListener implements ResultCallback {
    public final int payType;
    public final int kind;
    public final Object sheet;

    public DialogDismissListener(int payType, int kind, Object sheet) {
        this.payType = payType;
        this.kind = kind;
        this.sheet = sheet;
    }

    private MemberViewModel viewModel() {
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) sheet;
        return new ViewModelProvider(fragment.requireActivity()).get(MemberViewModel.class);
    }

    @Override
    public void onSuccess(HttpBean response) {
        MemberViewModel viewModel = kind == 3 ? null : viewModel();
        release(viewModel);
        if (kind == 3) {
            // The VIP discounts screen pays at once: WeChat through its PayReq, Alipay on a thread of
            // its own, its result shown by ExportActionConsumer kind 14.
            com.torroro.rag.view.mine.member.VipDiscountsActivity activity = ((ProductBottomSheet) sheet).activity;
            if (payType == 1) {
                HttpBeanWechatPayOrder order = new Gson().fromJson(response.getDataJson(), HttpBeanWechatPayOrder.class);
                com.tencent.mm.opensdk.modelpay.PayReq payReq = new com.tencent.mm.opensdk.modelpay.PayReq();
                payReq.appId = order.getAppId();
                payReq.partnerId = order.getPartnerId();
                payReq.prepayId = order.getPrepayId();
                payReq.packageValue = order.getPackageX();
                payReq.nonceStr = order.getNonceStr();
                payReq.timeStamp = order.getTimestamp();
                payReq.sign = order.getSign();
                com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false).sendReq(payReq);
            } else {
                io.reactivex.rxjava3.core.Observable.create(new playback.metrics.TaskDispatcher(activity, 16,
                                new Gson().fromJson(response.getDataJson(), HttpBeanAliPayOrder.class)))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new app.tools.ExportActionConsumer(activity, 14)).isDisposed();
            }
            ((androidx.fragment.app.DialogFragment) sheet).dismiss();
            return;
        }
        if (payType == 1) {
            viewModel.paymentResult.setValue(new Gson().fromJson(response.getDataJson(), HttpBeanWechatPayOrder.class));
        } else {
            viewModel.paymentState.setValue(new Gson().fromJson(response.getDataJson(), HttpBeanAliPayOrder.class));
        }
        ((androidx.fragment.app.DialogFragment) sheet).dismiss();
    }

    @Override
    public void onFailure(HttpBean error) {
        release(kind == 3 ? null : viewModel());
        Logger2.showToast(((androidx.fragment.app.Fragment) sheet).requireContext(), error.getMessage());
    }

    private void release(MemberViewModel viewModel) {
        if (kind == 3) {
            ProductBottomSheet productSheet = (ProductBottomSheet) sheet;
            productSheet.binding.button.setEnabled(true);
            productSheet.binding.button.setClickable(true);
            return;
        }
        viewModel.paymentOrder.setValue(Boolean.FALSE);
        viewModel.payEnabled.setValue(Boolean.TRUE);
    }
}
