/*
 * Holds the state for local and online subtitle extraction and drives on-device transcription.
 * ensureModel makes sure a model file is present, downloading it when it is missing.
 * loadModelAndTranscribe then creates the WhisperContext once, and transcribeFile reads the audio
 * samples, transcribes them in selectedLanguage and emits the parsed segments on
 * transcriptionResult. The raw text is kept in subtitleText, which hasSegments reuses to emit
 * again without transcribing. The shared flows have no replay, so only collectors already active
 * when a value is emitted receive it.
 */
package app.subtitle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import download.SingleDownloadTask
import app.editor.SubtitleInfo
import app.logging.Logger2 as Logger
import app.media2.AppInitStore
import app.whisper.WhisperContext
import com.torroro.rag.model.bean.HttpBeanAppInit
import com.torroro.rag.view.dialog.LoadingPopupWindow
import com.torroro.rag.view.subtitle.OnlineSubtitleItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File

class SubtitleViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val application: Application = application
    /**
     * Guards transcribeFile against overlapping runs; it is false only while a transcription is in
     * progress.
     */
    var isReady = true
    @JvmField val modelDir = File(application.filesDir, "models")
    private val languageListType = object : TypeToken<List<HttpBeanAppInit.Language>>() {}.type
    /**
     * Default language whose code is passed to transcribe until another is assigned.
     */
    @JvmField var selectedLanguage: HttpBeanAppInit.Language = HttpBeanAppInit.Language().apply {
        name = "英文"
        code = "en"
    }
    @JvmField val cacheDir: File = File(application.externalCacheDir, "subtitle_cache")
    private var whisper: WhisperContext? = null
    @JvmField var tempAudioFile: File? = null
    @JvmField var subtitleText: String? = null
    /** The online subtitle chosen for the current video; a new video pick clears it. */
    @JvmField var selectedId: String? = null
    private var modelDownloader: SingleDownloadTask? = null
    @JvmField var progressDialog: LoadingPopupWindow? = null

    val transcriptionResult = MutableSharedFlow<List<SubtitleSegment>>()
    val onlineSubtitles = MutableSharedFlow<List<OnlineSubtitleItem>?>()
    val onlineSubtitleSegments = MutableSharedFlow<List<SubtitleSegment>>()
    val editSubtitleInfo = MutableSharedFlow<SubtitleInfo>()

    // Languages offered for transcription: from the cached app init, else a built-in list
    @JvmField val languages: List<HttpBeanAppInit.Language> = run {
        // Reads the cached app-init JSON from MMKV; if it is absent or its whisper list is null,
        // the built-in JSON list below is parsed with languageListType instead.
        val json = MMKV.defaultMMKV().decodeString("app_init")
        val appInit = if (json != null) Gson().fromJson(json, HttpBeanAppInit::class.java) else null
        appInit?.whisper ?: Gson().fromJson<List<HttpBeanAppInit.Language>>(
            "[\n    {\"code\": \"zh\", \"name\": \"中文\"},\n    {\"code\": \"en\", \"name\": \"英文\"},\n    {\"code\": \"ja\", \"name\": \"日语\"},\n    {\"code\": \"ko\", \"name\": \"韩语\"},\n    {\"code\": \"ru\", \"name\": \"俄语\"},\n    {\"code\": \"fr\", \"name\": \"法语\"},\n    {\"code\": \"de\", \"name\": \"德语\"}\n]",
            languageListType
        )
    }

    suspend fun hasSegments(): Boolean {
        // With no stored text there is nothing to show. Otherwise the text is parsed again and
        // emitted, so collectors get the same segments as after a fresh transcription.
        val text = subtitleText ?: return false
        val segments = SubtitleFormatter.parseSegments(text) as List<SubtitleSegment>
        transcriptionResult.emit(segments)
        return true
    }

    suspend fun ensureModel(audioFile: File, progressDialog: LoadingPopupWindow) {
        if (!modelDir.exists()) {
            modelDir.mkdirs()
        }

        progressDialog.show()

        // An existing model file skips the download entirely, and the dialog is dismissed right
        // after transcription.
        val modelFile = File(modelDir, "ggml-base.bin")
        if (modelFile.exists()) {
            loadModelAndTranscribe(modelFile, audioFile)
            progressDialog.dismiss()
            return
        }

        // Wait for the model download; resumes with whether it succeeded
        val downloaded = suspendCancellableCoroutine<Boolean> { continuation ->
            val tempFile = File(modelDir, "ggml-base.temp")
            val appInit = AppInitStore.getAppInit()
            val modelUrl = appInit?.whisperModelPath
                ?: "https://downloads.example/yinpinzhuanwenzi/whisper/ggml-base.bin"
            Logger.log("model url = $modelUrl")

            // The downloader is kept in a field so onCleared can dispose it. The continuation is
            // handed to FileDownloadCallback, so this coroutine stays suspended until that
            // callback resumes it. The download targets ggml-base.temp, while the load below reads
            // ggml-base.bin.
            modelDownloader = SingleDownloadTask(modelUrl, tempFile).apply {
                reporter = FileDownloadCallback(this@SubtitleViewModel, tempFile, continuation, 0)
                start()
            }
        }

        // A failed download skips transcription, but the progress dialog is still dismissed.
        if (downloaded) {
            loadModelAndTranscribe(modelFile, audioFile)
        }

        progressDialog.dismiss()
    }

    private suspend fun loadModelAndTranscribe(modelFile: File, audioFile: File) {
        withContext(Dispatchers.IO) {
            // The context is created once per view model and reused for later files; onCleared
            // unloads it.
            if (whisper == null) {
                whisper = WhisperContext.createContext(modelFile.absolutePath)
            }
            transcribeFile(audioFile)
        }
    }

    override fun onCleared() {
        modelDownloader?.disposable?.let { if (!it.isDisposed) it.dispose() }
        CoroutineScope(Dispatchers.IO).launch {
            whisper?.unloadModel()
        }
    }

    suspend fun transcribeFile(file: File) {
        if (!isReady) {
            return
        }
        // A call made while isReady is false returns at once without emitting anything.
        isReady = false
        try {
            Logger.log("Reading wave samples... ")
            val audioData = withContext(Dispatchers.IO) { ReadWavSamplesAction(file, null).invokeSuspend(Unit) as FloatArray }
            // Logs the duration at 16 samples per millisecond; for example, 160000 samples log as
            // 10000 ms.
            Logger.log("${(audioData.size / 16)} ms\n")
            Logger.log("Transcribing data...\n")

            val startTime = System.currentTimeMillis()
            val transcription = whisper?.transcribe(audioData, selectedLanguage.code)
            Logger.log("Done (${System.currentTimeMillis() - startTime} ms)")

            // Assigned even when null, so a failed transcription clears the text that hasSegments
            // would otherwise reuse.
            subtitleText = transcription
            if (transcription != null) {
                val segments = SubtitleFormatter.parseSegments(transcription) as List<SubtitleSegment>
                transcriptionResult.emit(segments)
            }
        } catch (e: Exception) {
            // Any exception is only logged, and isReady is reset afterwards so the next call can
            // proceed.
            Logger.log("${e.message}\n")
        }
        isReady = true
    }
}
