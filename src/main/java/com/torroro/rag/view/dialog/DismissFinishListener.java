/*
 * When the update dialog is dismissed, stops a download that is still in progress and then
 * finishes the activity that hosts the dialog. Closing the dialog therefore also leaves that
 * screen, whichever way it was closed.
 */
package com.torroro.rag.view.dialog;

import android.content.DialogInterface;

import download.SingleDownloadTask;
import io.reactivex.rxjava3.disposables.Disposable;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {
    public final UpdateDialog dialog;

    public DismissFinishListener(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        UpdateDialog updateDialog = this.dialog;
        SingleDownloadTask singleDownloadTask = updateDialog.downloadTask;
        if (singleDownloadTask != null) {
            Disposable disposable = singleDownloadTask.disposable;
            if (disposable != null && !disposable.isDisposed()) {
                singleDownloadTask.disposable.dispose();
            }
        }
        // The activity is finished even when no download was ever started.
        updateDialog.activity.finish();
    }
}
