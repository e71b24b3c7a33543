/*
 * Holds a session ID and, on API 31 and above, a MultiCallback whose target starts as
 * LogSessionId.LOG_SESSION_ID_NONE. The shared preloadSession instance uses the ID "preload".
 */
package playback.metrics;

import android.media.metrics.LogSessionId;
import android.os.Build;

import library.version.MultiCallback;

public final class PreloadSessionHolder {
  public static final PreloadSessionHolder preloadSession;

  static {
    // This instance with an empty ID is built and discarded; only the "preload" one is kept.
    new PreloadSessionHolder("");
    preloadSession = new PreloadSessionHolder("preload");
  }

  public final String sessionId;
  public final MultiCallback logSessionId;

  public PreloadSessionHolder(String sessionId) {
    this.sessionId = sessionId;
    MultiCallback logSessionId = null;
    if (Build.VERSION.SDK_INT >= 31) {
      logSessionId = new MultiCallback(3, false);
      logSessionId.target = LogSessionId.LOG_SESSION_ID_NONE;
    }
    this.logSessionId = logSessionId;
  }

  /**
   * Synchronized on the instance. Below API 31 logSessionId is null, so this call throws
   * NullPointerException there.
   */
  public final synchronized LogSessionId getLogSessionId() {
    MultiCallback logSessionId = this.logSessionId;
    return (LogSessionId) logSessionId.target;
  }
}
