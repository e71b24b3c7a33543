/*
 * Coroutine body that shows one fixed short toast through ToastUtils and finishes with Unit.
 * invoke makes a fresh copy through create and runs invokeSuspend on that copy, leaving the
 * launched instance untouched.
 */
package app.rallelor;

import com.blankj.utilcode.util.ToastUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class CreateFailedToastAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public CreateFailedToastAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The int given to the constructor is not carried over; copies always use arity 2,
        // matching the scope-plus-continuation shape of Function2.
        return new CreateFailedToastAction(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateFailedToastAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, so no toast appears in that case.
        ResultKt.throwOnFailure(obj);
        ToastUtils.showShort("创建导出视频文件失败了", new Object[0]);
        return Unit.INSTANCE;
    }
}
