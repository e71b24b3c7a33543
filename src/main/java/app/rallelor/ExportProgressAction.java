/*
 * Coroutine body that formats a percentage into a progress line and hands it to a stored
 * single-argument callback. invoke creates a fresh instance through create with the same callback
 * and percent, then runs invokeSuspend on it once with Unit.
 */
package app.rallelor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ExportProgressAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;
    /**
     * Appended to the text as it is, with no clamping: 42 gives the fixed prefix followed by
     * "42%", and -5 gives "-5%".
     */
    public final int $percent;

    public ExportProgressAction(Function1 function1, int i, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
        this.$percent = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportProgressAction(this.$callback, this.$percent, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportProgressAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StringBuilder sb = new StringBuilder();
        sb.append("导出中: ");
        sb.append(this.$percent);
        sb.append('%');
        // The callback's return value is ignored, and the body finishes with Unit unless the
        // callback throws.
        this.$callback.invoke(sb.toString());
        return Unit.INSTANCE;
    }
}
