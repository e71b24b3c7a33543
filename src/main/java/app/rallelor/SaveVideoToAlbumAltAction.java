/*
 * Follows the same path-to-media-store flow as SaveVideoToAlbumAction, with the path held in
 * $path_. The stored activity and a File for the path go to CommonUtils.copyFileToMediaStore, and
 * its boolean result picks one of two short toasts. Each invoke runs a fresh copy made by create.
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

public final class SaveVideoToAlbumAltAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $path_;
    public final RalleLorActivity $this_launch;

    public SaveVideoToAlbumAltAction(Continuation continuation, RalleLorActivity ralleLorActivity, String str) {
        super(2, continuation);
        this.$path_ = str;
        this.$this_launch = ralleLorActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveVideoToAlbumAltAction(continuation, this.$this_launch, this.$path_);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveVideoToAlbumAltAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String path = this.$path_;
        // When the path is null the body returns null, skipping both the copy and the toast.
        if (path == null) {
            return null;
        }
        // No existence check comes before the copy.
        File file = new File(path);
        // Only the copy call's boolean is used: true shows the first message and false the second.
        ToastUtils.showShort(CommonUtils.copyFileToMediaStore(this.$this_launch, file) ? "视频导出到相册了":"视频导出到相册失败了", new Object[0]);
        return Unit.INSTANCE;
    }
}
