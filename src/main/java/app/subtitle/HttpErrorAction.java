/*
 * A coroutine body that dismisses a given loading popup and shows an HTTP response's message as a
 * long toast. Unlike ErrorToastAction, it holds the popup directly instead of reading it from a
 * view model, so the popup must not be null.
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

public final class HttpErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HttpBean httpBean;
    public final LoadingPopupWindow dialog;
    public HttpErrorAction(LoadingPopupWindow dialog, HttpBean httpBean, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.httpBean = httpBean;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps both captured values and binds only the new continuation.
        return new HttpErrorAction(dialog, httpBean, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HttpErrorAction action = (HttpErrorAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit clickEvent = Unit.INSTANCE;
        action.invokeSuspend(clickEvent);
        return clickEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure((Object) obj);
        // Dismissed without a null check, before the toast.
        dialog.dismiss();
        ToastUtils.showLong(httpBean.getMessage(), new Object[0]);
        return Unit.INSTANCE;
    }
}
