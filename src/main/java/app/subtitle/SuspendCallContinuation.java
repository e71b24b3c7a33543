/*
 * Keeps the state of a suspended TranscriptionHandler.handleTranscription call: the locals it
 * saves across suspension, the resumed result and the label marking where it stopped.
 */
package app.subtitle;

import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public TranscriptionHandler stepper;
    public ExtractSubtitlesActivity activity;
    public Object result;
    public int label;
    public final TranscriptionHandler owner;

    public SuspendCallContinuation(TranscriptionHandler transcriptionHandler, Continuation continuation) {
        super(continuation);
        this.owner = transcriptionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label tells handleTranscription this is a resumption with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleTranscription(null, this);
    }
}
