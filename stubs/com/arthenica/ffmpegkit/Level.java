// Stand-in for com.arthenica.ffmpegkit.Level (FFmpegKit is not served): the level of a log line.
package com.arthenica.ffmpegkit;

public enum Level {
    AV_LOG_STDERR,
    AV_LOG_INFO
}
