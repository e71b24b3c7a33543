// Stand-in for com.arthenica.ffmpegkit.SessionState (FFmpegKit is not served).
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
