package com.google.firebase.messaging;

import app.media2.CommonUtils;

import download.DownloadTask;
import download.DownloadUtils;
import download.MultiDownloadTask;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Work run on an io thread, chosen by kind. 11: copies a finished task's file to the album (or the
 * audio folder for m4a) and emits whether it worked; 12: the same for every file of a
 * MultiDownloadTask, emitting true only when all were copied.
 */
public final class E_2 implements ObservableOnSubscribe {
    public final Object target;
    public final int kind;

    public E_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 11: {
                DownloadTask task = (DownloadTask) target;
                emitter.onNext(CommonUtils.copyFileToMediaStore(DownloadUtils.app, task.file));
                emitter.onComplete();
                return;
            }
            default: {
                MultiDownloadTask multi = (MultiDownloadTask) target;
                boolean allSaved = true;
                for (Object task : multi.tasks) {
                    allSaved &= CommonUtils.copyFileToMediaStore(DownloadUtils.app, ((DownloadTask) task).file);
                }
                emitter.onNext(allSaved);
                emitter.onComplete();
            }
        }
    }
}
