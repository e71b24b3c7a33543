/*
 * Handles taps on the update dialog's buttons, with one listener per button, told apart by its
 * action code. Codes 0 to 2 close, cancel or install. Any other code either installs a file that
 * is already downloaded or starts the download, and stores the task on the dialog so that
 * cancelling can stop it.
 */
package com.torroro.rag.view.dialog;

import android.view.View;
import android.widget.TextView;

import app.subtitle.DownloadCallback;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import download.SingleDownloadTask;
import io.reactivex.rxjava3.disposables.Disposable;
import com.torroro.rag.databinding.UpdateDialogBinding;

import java.io.File;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final UpdateDialog dialog;

    public DialogButtonListener(UpdateDialog updateDialog, int action) {
        this.action = action;
        this.dialog = updateDialog;
    }

    @Override
    public final void onClick(View view) {
        UpdateDialog updateDialog = this.dialog;
        switch (this.action) {
            case 0:
                updateDialog.dismiss();
                return;
            // Cancel: after closing, stops a download that is still running and deletes its
            // temporary file.
            case 1:
                updateDialog.dismiss();
                SingleDownloadTask singleDownloadTask = updateDialog.downloadTask;
                if (singleDownloadTask != null) {
                    Disposable disposable = singleDownloadTask.disposable;
                    if (disposable != null && !disposable.isDisposed()) {
                        singleDownloadTask.disposable.dispose();
                    }
                }
                updateDialog.tempFile.delete();
                return;
            case 2:
                // Installs from apkFile, not from tempFile.
                updateDialog.installApk(updateDialog.apkFile);
                updateDialog.dismiss();
                return;
            default:
                // checked is set before any work and is never reset here, so only the first tap
                // acts, even if the download later fails.
                if (!updateDialog.checked) {
                    updateDialog.checked = true;
                    File file = updateDialog.apkFile;
                    // A file that exists but has length 0 counts as absent and is downloaded
                    // again.
                    if (file.exists() && file.length() > 0) {
                        updateDialog.installApk(file);
                        updateDialog.dismiss();
                    } else {
                        // Visibility 8 hides the download text, and 0 shows the version text and
                        // progress bar.
                        UpdateDialogBinding changePasswordBinding = updateDialog.views;
                        ((TextView) changePasswordBinding.downloadText).setVisibility(8);
                        ((TextView) changePasswordBinding.versionText).setVisibility(0);
                        ((LinearProgressIndicator) changePasswordBinding.progressBar).setVisibility(0);
                        SingleDownloadTask newTask = new SingleDownloadTask(updateDialog.downloadUrl, updateDialog.tempFile);
                        // The task is stored before it starts, so a cancel during the download
                        // finds it and disposes it.
                        updateDialog.downloadTask = newTask;
                        DownloadCallback downloadCallback = updateDialog.clickHandler;
                        // Without a clickHandler, the task runs with no reporter set.
                        if (downloadCallback != null) {
                            newTask.reporter = downloadCallback;
                        }
                        newTask.startTask();
                    }
                }
                return;
        }
    }
}
