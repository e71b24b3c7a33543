/*
 * A continuation frame for SubtitleViewModel.transcribeFile that keeps its owner and startTime
 * across suspensions. On resume it records the result, sets the top bit of labelBits, and calls
 * transcribeFile again with this frame.
 */
package app.subtitle;

import coroutines.ContinuationFrame;

public final class RepositoryEContinuation extends ContinuationFrame {
    public Object result;
    public int labelBits;
    public SubtitleViewModel owner;
    public long startTime;
    public final SubtitleViewModel repository;
    public RepositoryEContinuation(SubtitleViewModel subtitleViewModel, ContinuationFrame continuation) {
        super(continuation);
        this.repository = subtitleViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return SubtitleViewModel.transcribeFile(this.repository, null, this);
    }
}
