package app.subtitle;

import com.torroro.rag.view.dialog.LoadingPopupWindow;

import java.util.Arrays;
import java.util.Locale;

import app.media2.AppInitStore;
import common.ClickEvent;
import continuation.Completion;
import coroutines.SuspendBlock;
import functions.BinaryFunction;
import jobs.JobScope;
import logging.LogUtil;

public final class DownloadProgressAction extends SuspendBlock implements BinaryFunction {
    public final float $progress;
    public final SubtitleViewModel repository;

    public DownloadProgressAction(float f, SubtitleViewModel subtitleViewModel, Completion continuation) {
        super(2, continuation);
        this.$progress = f;
        this.repository = subtitleViewModel;
    }

    @Override
    public final Completion create(Object obj, Completion continuation) {
        return new DownloadProgressAction(this.$progress, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadProgressAction action = (DownloadProgressAction) create((JobScope) obj, (Completion) obj2);
        ClickEvent clickEvent = ClickEvent.INSTANCE;
        action.invokeSuspend(clickEvent);
        return clickEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppInitStore.checkResult((Object) obj);
        float f = this.$progress;
        LogUtil.log("progress = " + f);
        LoadingPopupWindow progressDialog = this.repository.progressDialog;
        if (progressDialog != null) {
            progressDialog.setMessage(String.format(Locale.CHINA, "%.2f%%", Arrays.copyOf(new Object[]{new Float(f * ((float) 100))}, 1)));
        }
        return ClickEvent.INSTANCE;
    }
}
