/*
 * Coroutine body that sends a constant zero-percent progress line to a stored Function1 callback;
 * it has no percent field to format. invoke produces a new instance through create with the same
 * callback and runs invokeSuspend on it once.
 */
package app.rallelor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ExportProgressStartAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;

    public ExportProgressStartAction(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportProgressStartAction(this.$callback, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportProgressStartAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value before the callback runs.
        ResultKt.throwOnFailure(obj);
        // This literal equals what the percent-formatting action builds for percent 0, so the
        // first update and later ones share one format.
        this.$callback.invoke("导出中: 0%");
        return Unit.INSTANCE;
    }
}
