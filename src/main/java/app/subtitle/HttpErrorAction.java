package app.subtitle;

import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.blankj.utilcode.util.ToastUtils;

import app.media2.AppInitStore;
import common.ClickEvent;
import continuation.Completion;
import coroutines.SuspendBlock;
import functions.BinaryFunction;
import jobs.JobScope;

public final class HttpErrorAction extends SuspendBlock implements BinaryFunction {
    public final HttpBean httpBean;
    public final LoadingPopupWindow dialog;
    public HttpErrorAction(LoadingPopupWindow dialog, HttpBean httpBean, Completion continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.httpBean = httpBean;
    }

    @Override
    public final Completion create(Object obj, Completion continuation) {
        return new HttpErrorAction(dialog, httpBean, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HttpErrorAction action = (HttpErrorAction) create((JobScope) obj, (Completion) obj2);
        ClickEvent clickEvent = ClickEvent.INSTANCE;
        action.invokeSuspend(clickEvent);
        return clickEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppInitStore.checkResult((Object) obj);
        dialog.dismiss();
        ToastUtils.showLong(httpBean.getMessage(), new Object[0]);
        return ClickEvent.INSTANCE;
    }
}
