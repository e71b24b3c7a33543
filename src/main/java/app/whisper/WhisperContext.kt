package app.whisper

import com.whispercpp.whisper.WhisperLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

/**
 * One loaded whisper.cpp model. The native context is not thread-safe, so every call into it runs
 * on one thread of its own.
 */
class WhisperContext private constructor(private var ptr: Long) {
    private val executor = Executors.newSingleThreadExecutor()
    private val scope = CoroutineScope(executor.asCoroutineDispatcher())

    /**
     * Transcribes 16 kHz mono samples in the given language. Each segment becomes one line
     * "[hh:mm:ss.mmm --> hh:mm:ss.mmm]: text"; null once the model is unloaded.
     */
    suspend fun transcribe(data: FloatArray, language: String): String? = if (executor.isShutdown) null else withContext(scope.coroutineContext) {
        if (ptr == 0L) return@withContext null
        WhisperLib.fullTranscribe(ptr, Runtime.getRuntime().availableProcessors().coerceIn(1, 4), language, data)
        val count = WhisperLib.getTextSegmentCount(ptr)
        buildString {
            for (i in 0 until count) {
                // whisper.cpp counts segment times in units of 10 ms
                append("[${toTimestamp(WhisperLib.getTextSegmentT0(ptr, i))} --> ${toTimestamp(WhisperLib.getTextSegmentT1(ptr, i))}]: ")
                append(WhisperLib.getTextSegment(ptr, i))
                append('\n')
            }
        }
    }

    suspend fun unloadModel() = if (executor.isShutdown) Unit else withContext(scope.coroutineContext) {
        if (ptr != 0L) {
            WhisperLib.freeContext(ptr)
            ptr = 0
        }
        executor.shutdown()
    }

    companion object {
        @JvmStatic
        fun createContext(filePath: String): WhisperContext {
            val ptr = WhisperLib.initContextFromFile(filePath)
            if (ptr == 0L) {
                throw RuntimeException("Couldn't create context with path $filePath")
            }
            return WhisperContext(ptr)
        }

        private fun toTimestamp(t: Long): String {
            var msec = t * 10
            val hr = msec / 3600000
            msec -= hr * 3600000
            val min = msec / 60000
            msec -= min * 60000
            val sec = msec / 1000
            msec -= sec * 1000
            return String.format("%02d:%02d:%02d.%03d", hr, min, sec, msec)
        }
    }
}
