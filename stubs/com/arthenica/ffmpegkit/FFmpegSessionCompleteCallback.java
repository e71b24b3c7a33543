// Stand-in for com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback (FFmpegKit is not served).
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
