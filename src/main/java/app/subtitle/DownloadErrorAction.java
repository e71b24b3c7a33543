package app.subtitle;

import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.blankj.utilcode.util.ToastUtils;

import app.media2.AppInitStore;
import common.ClickEvent;
import continuation.Completion;
import coroutines.SuspendBlock;
import functions.BinaryFunction;
import jobs.JobScope;

public final class DownloadErrorAction extends SuspendBlock implements BinaryFunction {
    public final SubtitleViewModel repository;

    public DownloadErrorAction(SubtitleViewModel subtitleViewModel, Completion continuation) {
        super(2, continuation);
        this.repository = subtitleViewModel;
    }

    @Override
    public final Completion create(Object obj, Completion continuation) {
        return new DownloadErrorAction(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadErrorAction action = (DownloadErrorAction) create((JobScope) obj, (Completion) obj2);
        ClickEvent clickEvent = ClickEvent.INSTANCE;
        action.invokeSuspend(clickEvent);
        return clickEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppInitStore.checkResult((Object) obj);
        ToastUtils.showShort("\u4e0b\u8f7d\u51fa\u9519\u4e86: " + null, new Object[0]);
        LoadingPopupWindow progressDialog = this.repository.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        return ClickEvent.INSTANCE;
    }
}
