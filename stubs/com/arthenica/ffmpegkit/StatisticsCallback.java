// Stand-in for com.arthenica.ffmpegkit.StatisticsCallback (FFmpegKit is not served).
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
