// Stand-in for com.arthenica.ffmpegkit.LogCallback (FFmpegKit is not served).
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface LogCallback {
    void apply(Log log);
}
