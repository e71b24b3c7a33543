/*
 * Coroutine body that shows a single fixed short toast and returns Unit; it has no fields, so
 * create needs only the continuation.
 */
package app.rallelor;

import com.blankj.utilcode.util.ToastUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class OpenFailedToastAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public OpenFailedToastAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity given to the constructor is not carried over; copies are always built with 2,
        // the Function2 shape.
        return new OpenFailedToastAction(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, never stored, so each run depends on the continuation
        // alone.
        return ((OpenFailedToastAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, before any toast is shown.
        ResultKt.throwOnFailure(obj);
        ToastUtils.showShort("无法打开视频文件进行导出", new Object[0]);
        return Unit.INSTANCE;
    }
}
