/*
 * Coroutine body that passes a stored activity and a File built from a stored path to
 * CommonUtils.copyFileToMediaStore, then shows a short toast chosen by that call's boolean result.
 * invoke builds a new instance through create with the same activity and path, then runs
 * invokeSuspend with Unit.
 */
package app.rallelor;

import com.torroro.rag.view.rallelor.RalleLorActivity;
import com.blankj.utilcode.util.ToastUtils;
import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import app.media2.CommonUtils;

public final class SaveVideoToAlbumAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $path;
    public final RalleLorActivity $this_launch;

    public SaveVideoToAlbumAction(Continuation continuation, RalleLorActivity ralleLorActivity, String str) {
        super(2, continuation);
        this.$path = str;
        this.$this_launch = ralleLorActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveVideoToAlbumAction(continuation, this.$this_launch, this.$path);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveVideoToAlbumAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String path = this.$path;
        // A null path ends the body with null instead of Unit, and no toast is shown.
        if (path == null) {
            return null;
        }
        // The path is wrapped without checking that the file exists.
        File file = new File(path);
        // true selects the first message and false the second; both go through the same showShort
        // call.
        ToastUtils.showShort(CommonUtils.copyFileToMediaStore(this.$this_launch, file) ? "视频导出到相册了":"视频导出到相册失败了", new Object[0]);
        return Unit.INSTANCE;
    }
}
