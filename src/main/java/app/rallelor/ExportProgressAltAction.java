/*
 * Builds the same progress line as the Function1 variant, but delivers it to a
 * DialogMessageListener. Each invoke copies the listener and percent into a new instance through
 * create and runs invokeSuspend with Unit, so one template can be launched repeatedly.
 */
package app.rallelor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ExportProgressAltAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DialogMessageListener $callback;
    /**
     * Appended as a plain int: 100 yields the prefix followed by "100%", and values outside 0 to
     * 100 pass through unchanged.
     */
    public final int $percent;

    public ExportProgressAltAction(DialogMessageListener dialogMessageListener, int i, Continuation continuation) {
        super(2, continuation);
        this.$callback = dialogMessageListener;
        this.$percent = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportProgressAltAction(this.$callback, this.$percent, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportProgressAltAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before the listener is called.
        ResultKt.throwOnFailure(obj);
        StringBuilder sb = new StringBuilder();
        sb.append("导出中: ");
        sb.append(this.$percent);
        sb.append('%');
        this.$callback.invoke(sb.toString());
        return Unit.INSTANCE;
    }
}
