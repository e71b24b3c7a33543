/*
 * Coroutine body that passes one constant status line to a stored Function1 callback and finishes
 * with Unit. invoke makes a fresh instance through create, carrying the callback over, and then
 * runs invokeSuspend with Unit as the resume value.
 */
package app.rallelor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class SaveToAlbumStartAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;

    public SaveToAlbumStartAction(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveToAlbumStartAction(this.$callback, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveToAlbumStartAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown here, so the callback is reached only on a successful
        // resume.
        ResultKt.throwOnFailure(obj);
        // The callback's return value is dropped.
        this.$callback.invoke("导出到相册...");
        return Unit.INSTANCE;
    }
}
