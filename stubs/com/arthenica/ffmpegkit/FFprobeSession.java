// Stand-in for com.arthenica.ffmpegkit.FFprobeSession (FFmpegKit is not served): an ffprobe run, see AbstractSession.
package com.arthenica.ffmpegkit;

public class FFprobeSession extends AbstractSession {
    FFprobeSession(String[] arguments) {
        super(arguments);
    }

    void run() {
        run("ffprobe", "-hide_banner");
    }
}
