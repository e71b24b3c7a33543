package app.subtitle

import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity

/** Action 2: Download model if needed → trigger transcription. */
class TranscribeAudioAction(private val activity: ExtractSubtitlesActivity) {

    suspend operator fun invoke() {
        val resultActivity = activity
        // Requires outputFile from ExtractAudioAction; null throws.
        resultActivity.getViewModel().ensureModel(
            resultActivity.outputFile!!,
            resultActivity.loading
        )
    }
}
