/*
 * Coroutine body that shows one Bitmap, captured at construction, in the activity's previewImage
 * and returns Unit. invoke makes a fresh copy bound to the given continuation and runs it
 * directly; with no suspension point it completes in that one call.
 */
package app.rallelor;

import android.graphics.Bitmap;

import com.torroro.rag.view.rallelor.RalleLorActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import databinding.VideoMosaicBinding;

public final class SetBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RalleLorActivity activity;
    public final Bitmap bitmap;

    public SetBitmapJob(RalleLorActivity ralleLorActivity, Bitmap bitmap, Continuation completion) {
        super(2, completion);
        activity = ralleLorActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // create copies both captured values, so every run shows the same bitmap on the same
        // activity.
        return new SetBitmapJob(activity, bitmap, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((SetBitmapJob) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result passed in is rethrown before the view is touched.
        ResultKt.throwOnFailure(obj);
        VideoMosaicBinding binding = activity.binding;
        binding.previewImage.setImageBitmap(bitmap);
        return Unit.INSTANCE;
    }
}
