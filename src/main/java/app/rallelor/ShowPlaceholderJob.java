/*
 * Coroutine body that sets the play/pause ImageView to a fixed drawable and then calls initPlayer
 * on the activity; nothing in it suspends, so it runs to the end in one call.
 */
package app.rallelor;

import com.torroro.rag.view.rallelor.RalleLorActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import databinding.VideoMosaicBinding;

public final class ShowPlaceholderJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RalleLorActivity activity;

    public ShowPlaceholderJob(RalleLorActivity ralleLorActivity, Continuation completion) {
        super(2, completion);
        activity = ralleLorActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShowPlaceholderJob(activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // invoke creates a new instance tied to the given continuation and starts it right away.
        return ((ShowPlaceholderJob) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        VideoMosaicBinding binding = activity.binding;
        // The icon changes first, so it is already set even if initPlayer throws.
        binding.ivPlayPause.setImageResource(2131231225);
        activity.initPlayer();
        return Unit.INSTANCE;
    }
}
