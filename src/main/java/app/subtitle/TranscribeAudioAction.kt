/*
 * Runs the second step. It hands the audio file from the first step and the activity's loading
 * dialog to ensureModel, so outputFile and loadingDialog must already be set or the non-null
 * assertions throw.
 */
package app.subtitle

import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Action 2: Download model if needed → trigger transcription. */
class TranscribeAudioAction(private val activity: ExtractSubtitlesActivity) : suspend (CoroutineScope) -> Unit {
    constructor(activity: ExtractSubtitlesActivity, continuation: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val resultActivity = activity
        resultActivity.getViewModel().ensureModel(
            resultActivity.outputFile!!,
            resultActivity.loadingDialog!!
        )
    }
}
