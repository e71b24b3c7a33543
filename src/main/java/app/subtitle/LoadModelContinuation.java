/*
 * A continuation frame for SubtitleViewModel.ensureModel. Its fields keep that method's model
 * file, dialog and temp file across suspensions. On resume it stores the result, sets the top bit
 * of labelBits, and calls ensureModel again with null arguments and itself.
 */
package app.subtitle;

import java.io.File;

import com.torroro.rag.view.dialog.LoadingPopupWindow;

import coroutines.ContinuationFrame;

public final class LoadModelContinuation extends ContinuationFrame {
    public Object value;
    public File modelFile;
    public LoadingPopupWindow dialog;
    public File tempFile;
    public Object result;
    public int labelBits;
    public final SubtitleViewModel repository;
    public LoadModelContinuation(SubtitleViewModel subtitleViewModel, ContinuationFrame continuation) {
        super(continuation);
        this.repository = subtitleViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.ensureModel(null, null, this);
    }
}
