// Stand-in for com.arthenica.ffmpegkit.FFmpegKit (FFmpegKit is not served): runs Debian's ffmpeg binary on the
// same arguments, synchronously or on a background executor, see AbstractSession.
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    private FFmpegKit() {
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments, null, null, null);
        session.run();
        return session;
    }

    public static FFmpegSession execute(String command) {
        return executeWithArguments(FFmpegKitConfig.parseArguments(command));
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        return executeWithArgumentsAsync(arguments, completeCallback, null, null);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback, logCallback, statisticsCallback);
        // Only the callback passed in runs after the session; FFmpegKit would also call a global
        // complete callback set on FFmpegKitConfig.
        FFmpegKitConfig.asyncExecutor.execute(() -> {
            session.run();
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        });
        return session;
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command), completeCallback);
    }

    /** Cancels every running session. */
    public static void cancel() {
        synchronized (AbstractSession.RUNNING) {
            for (AbstractSession session : AbstractSession.RUNNING) {
                session.cancel();
            }
        }
    }
}
