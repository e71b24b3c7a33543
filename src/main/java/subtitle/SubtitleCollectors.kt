package subtitle

import app.subtitle.TranscriptionResultCollector
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The extract-subtitles screen's collectors: each feeds one view-model flow, for as long as the
// screen's lifecycle scope lives, into a TranscriptionResultCollector of the matching kind.

/** Online subtitle tracks of a link (kind 1: pick a language). */
class UrlUpdateCollector(private val activity: ExtractSubtitlesActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().onlineSubtitles.collect(TranscriptionResultCollector(activity, 1))
    }
}

/** The downloaded subtitle of a link, as segments (kind 2: the online list). */
class OnlinePageFinishCollector(private val activity: ExtractSubtitlesActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().onlineSubtitleSegments.collect(TranscriptionResultCollector(activity, 2))
    }
}

/** The local video's transcription (kind 0: the local list, or the editor). */
class LocalPageFinishOneCollector(private val activity: ExtractSubtitlesActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().transcriptionResult.collect(TranscriptionResultCollector(activity, 0))
    }
}

/** A downloaded video with its subtitle, ready to edit (kind 3: open the editor). */
class LocalPageFinishMoreCollector(private val activity: ExtractSubtitlesActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().editSubtitleInfo.collect(TranscriptionResultCollector(activity, 3))
    }
}
