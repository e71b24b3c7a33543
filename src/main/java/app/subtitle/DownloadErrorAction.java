/*
 * A coroutine body that reports a failed download for the subtitle view model. It shows a short
 * toast and dismisses the view model's progress popup if there is one. DownloadCallback launches
 * it in mode 0.
 */
package app.subtitle;

import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DownloadErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubtitleViewModel repository;

    public DownloadErrorAction(SubtitleViewModel subtitleViewModel, Continuation continuation) {
        super(2, continuation);
        this.repository = subtitleViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh copy bound to the new continuation and keeping the same view model.
        return new DownloadErrorAction(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body once, straight through, and always returns Unit, since the body never
        // suspends.
        DownloadErrorAction action = (DownloadErrorAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit clickEvent = Unit.INSTANCE;
        action.invokeSuspend(clickEvent);
        return clickEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before any UI is touched.
        ResultKt.throwOnFailure((Object) obj);
        ToastUtils.showShort("\u4e0b\u8f7d\u51fa\u9519\u4e86: " + null, new Object[0]);
        LoadingPopupWindow progressDialog = this.repository.progressDialog;
        // The popup may be null when no progress popup was opened.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
