/*
 * A coroutine body that writes a download fraction into the view model's progress popup as a
 * percentage with two decimals. DownloadCallback launches one for each mode-0 progress event,
 * carrying the fraction from that moment.
 */
package app.subtitle;

import com.torroro.rag.view.dialog.LoadingPopupWindow;

import java.util.Arrays;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.logging.Logger2;

public final class DownloadProgressAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The fraction, in 0..1, as reported by the downloader; create copies it into each new
     * instance.
     */
    public final float $progress;
    public final SubtitleViewModel repository;

    public DownloadProgressAction(float f, SubtitleViewModel subtitleViewModel, Continuation continuation) {
        super(2, continuation);
        this.$progress = f;
        this.repository = subtitleViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadProgressAction(this.$progress, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadProgressAction action = (DownloadProgressAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit clickEvent = Unit.INSTANCE;
        action.invokeSuspend(clickEvent);
        // The body finishes inside invoke, and Unit is returned.
        return clickEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure((Object) obj);
        float f = this.$progress;
        Logger2.log("progress = " + f);
        LoadingPopupWindow progressDialog = this.repository.progressDialog;
        // If no popup exists, the progress is only logged.
        if (progressDialog != null) {
            // Scales the fraction by 100 and formats it with Locale.CHINA, which uses a dot as the
            // decimal separator; for example, 0.4567 becomes 45.67%.
            progressDialog.setMessage(String.format(Locale.CHINA, "%.2f%%", Arrays.copyOf(new Object[]{new Float(f * ((float) 100))}, 1)));
        }
        return Unit.INSTANCE;
    }
}
