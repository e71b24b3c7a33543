/*
 * Sends the fixed zero-percent progress line to a DialogMessageListener instead of a Function1.
 * create copies the listener into a fresh instance, and invoke runs that instance's invokeSuspend
 * with Unit.
 */
package app.rallelor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ExportProgressStartAltAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DialogMessageListener $callback;

    public ExportProgressStartAltAction(DialogMessageListener dialogMessageListener, Continuation continuation) {
        super(2, continuation);
        this.$callback = dialogMessageListener;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportProgressStartAltAction(this.$callback, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportProgressStartAltAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failure passed in is rethrown, and the message is skipped.
        ResultKt.throwOnFailure(obj);
        // The text equals what the percent-formatting listener action produces for percent 0, so
        // the starting message and later updates share one layout.
        this.$callback.invoke("导出中: 0%");
        return Unit.INSTANCE;
    }
}
