/*
 * Coroutine body that refreshes the activity's face list: it builds one list from recognizedFaces
 * followed by knownFaces and hands that list to faceAdapter.
 */
package app.rallelor;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.view.rallelor.RalleLorActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateFaceListJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RalleLorActivity activity;

    public UpdateFaceListJob(RalleLorActivity ralleLorActivity, Continuation completion) {
        super(2, completion);
        activity = ralleLorActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UpdateFaceListJob(activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((UpdateFaceListJob) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // plus returns a new list, so the adapter holds neither source list; recognized faces come
        // first, so two recognized and three known faces give five items in that order.
        List faces = CollectionsKt.plus(activity.recognizedFaces, activity.knownFaces);
        ListAdapter adapter = activity.faceAdapter;
        adapter.submitList(faces);
        RecyclerView.Adapter baseAdapter = activity.faceAdapter;
        // After submitList, this full notify rebinds every row, including rows the list diff
        // judged unchanged.
        baseAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
