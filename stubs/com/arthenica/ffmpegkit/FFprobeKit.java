// Stand-in for com.arthenica.ffmpegkit.FFprobeKit (FFmpegKit is not served): runs Debian's ffprobe binary on
// the same arguments, see AbstractSession.
package com.arthenica.ffmpegkit;

public class FFprobeKit {
    private FFprobeKit() {
    }

    public static FFprobeSession executeWithArguments(String[] arguments) {
        FFprobeSession session = new FFprobeSession(arguments);
        session.run();
        return session;
    }

    public static FFprobeSession execute(String command) {
        return executeWithArguments(FFmpegKitConfig.parseArguments(command));
    }

    public static MediaInformationSession getMediaInformation(String path) {
        MediaInformationSession session = new MediaInformationSession(new String[]{"-v", "error", "-print_format", "json",
                "-show_format", "-show_streams", "-show_chapters", "-i", path});
        session.run();
        return session;
    }
}
