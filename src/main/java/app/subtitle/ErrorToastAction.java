/*
 * A coroutine body for a failed HTTP response on the subtitle view model. It dismisses the view
 * model's progress popup if there is one, then shows the response's message as a long toast.
 */
package app.subtitle;

import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorToastAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The response whose getMessage() text is shown; it is captured at construction and passed on
     * to each copy made by create.
     */
    public final HttpBean httpBean;
    public final SubtitleViewModel repository;

    public ErrorToastAction(SubtitleViewModel subtitleViewModel, HttpBean httpBean, Continuation continuation) {
        super(2, continuation);
        this.repository = subtitleViewModel;
        this.httpBean = httpBean;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorToastAction(this.repository, this.httpBean, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorToastAction action = (ErrorToastAction) create((CoroutineScope) obj, (Continuation) obj2);
        // The body runs to completion here; Unit is returned whatever the body did.
        Unit clickEvent = Unit.INSTANCE;
        action.invokeSuspend(clickEvent);
        return clickEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure((Object) obj);
        // The popup is closed before the toast, so it is gone when the message appears.
        LoadingPopupWindow progressDialog = this.repository.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showLong(this.httpBean.getMessage(), new Object[0]);
        return Unit.INSTANCE;
    }
}
