/*
 * A continuation frame for SubtitleViewModel.hasSegments. On resume it records the result, sets
 * the top bit of labelBits, and calls hasSegments again with itself.
 */
package app.subtitle;

import coroutines.ContinuationFrame;

public final class RepositoryGContinuation extends ContinuationFrame {
    public Object result;
    public int labelBits;
    public final SubtitleViewModel repository;
    public RepositoryGContinuation(SubtitleViewModel subtitleViewModel, ContinuationFrame continuation) {
        super(continuation);
        this.repository = subtitleViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.hasSegments(this);
    }
}
