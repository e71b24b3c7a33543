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

public final class ErrorToastAction extends SuspendBlock implements BinaryFunction {
    public final HttpBean httpBean;
    public final SubtitleViewModel repository;

    public ErrorToastAction(SubtitleViewModel subtitleViewModel, HttpBean httpBean, Completion continuation) {
        super(2, continuation);
        this.repository = subtitleViewModel;
        this.httpBean = httpBean;
    }

    @Override
    public final Completion create(Object obj, Completion continuation) {
        return new ErrorToastAction(this.repository, this.httpBean, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorToastAction action = (ErrorToastAction) create((JobScope) obj, (Completion) obj2);
        ClickEvent clickEvent = ClickEvent.INSTANCE;
        action.invokeSuspend(clickEvent);
        return clickEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppInitStore.checkResult((Object) obj);
        LoadingPopupWindow progressDialog = this.repository.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showLong(this.httpBean.getMessage(), new Object[0]);
        return ClickEvent.INSTANCE;
    }
}
