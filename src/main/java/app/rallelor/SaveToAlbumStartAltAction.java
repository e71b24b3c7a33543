/*
 * Delivers the same constant status line as the Function1 variant, but to a DialogMessageListener.
 * create copies the listener into a new instance, and invoke runs invokeSuspend on that copy with
 * Unit, leaving the launched template untouched.
 */
package app.rallelor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class SaveToAlbumStartAltAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DialogMessageListener $callback;

    public SaveToAlbumStartAltAction(DialogMessageListener dialogMessageListener, Continuation continuation) {
        super(2, continuation);
        this.$callback = dialogMessageListener;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveToAlbumStartAltAction(this.$callback, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveToAlbumStartAltAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value before the listener receives anything.
        ResultKt.throwOnFailure(obj);
        // Nothing besides the listener is read, so repeated launches always send identical text.
        this.$callback.invoke("导出到相册...");
        return Unit.INSTANCE;
    }
}
