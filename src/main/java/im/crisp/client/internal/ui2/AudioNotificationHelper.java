/*
 * Static helpers that turn on two AudioAttributes options, capture by all apps and muted haptic
 * channels, and start a DownloadService in the foreground with a notification.
 */
package im.crisp.client.internal.ui2;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.media.AudioAttributes;

import com.torroro.rag.download.DownloadService;

/**
 * Calls to framework APIs that require Android 10 (API 29) or later
 */
public abstract class AudioNotificationHelper {

    public static void allowAllCapture(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    public static void muteHapticChannels(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }

    public static void startForegroundNotification(DownloadService service, Notification notification) {
        // Posts under the fixed notification ID 1 with the data-sync foreground service type, so a
        // repeat call reuses that same ID.
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
