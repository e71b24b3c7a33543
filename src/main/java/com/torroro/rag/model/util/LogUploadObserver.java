/*
 * Receives the result of a log upload and restores the local log state afterwards. onNext treats
 * the single emitted value as a retrofit Response. On success it shows a toast and dismisses the
 * host's loading popup; otherwise it reports an error through the host. onError reports the
 * throwable's message instead. Both paths then delete the temporary file, rename the source file
 * to the target and call DebugLogWriter.openLogFile so logging can resume.
 */
package com.torroro.rag.model.util;

import android.app.Activity;

import app.callback.LogUploadUi;

import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.torroro.rag.view.mine.set.SetUpActivity;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;

import app.logging.Logger2;
import retrofit2.Response;

public final class LogUploadObserver implements Observer {
    public final LogUploadUi host;
    public final File tempFile;
    public final File sourceFile;
    public final File targetFile;

    public LogUploadObserver(final LogUploadUi host, final File tempFile, final File sourceFile, final File targetFile) {
        this.host = host;
        this.tempFile = tempFile;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Object o) {
        Response response = (Response) o;
        if (response.isSuccessful()) {
            Logger2.log("\u4e0a\u4f20\u65e5\u5fd7\u6210\u529f");
            // host.activity must be a SetUpActivity, or this cast throws ClassCastException.
            Activity activity = (SetUpActivity) host.activity;
            // The toast and the dismiss are skipped once the activity is destroyed, so its dead
            // window is never touched.
            if (!activity.isDestroyed()) {
                Logger2.showToast(activity, "\u5df2\u4e0a\u4f20\u65e5\u5fd7\uff0c\u611f\u8c22\u60a8\u7684\u53cd\u9988");
                ((LoadingPopupWindow) host.loadingPopup).dismiss();
            }
        } else {
            Logger2.log("\u4e0a\u4f20\u65e5\u5fd7\u5931\u8d25\u4e86");
            host.showError("\u4e0a\u4f20\u65e5\u5fd7\u5931\u8d25\u4e86");
        }
        var temp = tempFile;
        if (temp != null) {
            temp.delete();
        }
        sourceFile.renameTo(targetFile);
        // openLogFile only reopens debug_log.txt when DebugLogWriter.writer is null; otherwise it
        // returns at once.
        DebugLogWriter.openLogFile();
    }

    @Override
    public final void onError(Throwable e) {
        Logger2.log("\u4e0a\u4f20\u65e5\u5fd7\u5931\u8d25\u4e86\uff1a" + e.getMessage());
        var error = "\u4e0a\u4f20\u65e5\u5fd7\u5931\u8d25\u4e86\uff1a" + e.getMessage();
        host.showError(error);
        var temp = tempFile;
        if (temp != null) {
            temp.delete();
        }
        sourceFile.renameTo(targetFile);
        DebugLogWriter.openLogFile();
    }

    @Override
    public final void onComplete() {
    }
}
