/*
 * Handles playlist load errors for the tracker it was built with: while that tracker has no active
 * playlist, it counts the variants whose blacklist entry has not yet expired and asks the retry
 * policy for a decision built from that count and the error. When the decision has type 2 and the
 * failing URL already has a blacklist entry, that entry is updated with the decision's retryAfter.
 * Both paths return false, and unregister removes the listener from the tracker's listener list.
 */
package app.playlist;

import android.net.Uri;
import android.os.SystemClock;

import app.config.Defaults;
import app.dialog.DialogDismissListener;
import app.media.MediaHelper;
import app.retry.RetryDecision;
import app.subtitle2.SelectionRange;

public final class PlaylistFallbackListener implements PlaylistListener {
    public final CancelAccountDialog playlistTracker;

    public PlaylistFallbackListener(CancelAccountDialog playlistTracker) {
        this.playlistTracker = playlistTracker;
    }

    @Override
    public final void unregister() {
        this.playlistTracker.listeners.remove(this);
    }

    @Override
    public final boolean onPlaylistError(Uri playlistUrl, DialogDismissListener error, boolean correlation) {
        CancelAccountDialog outerTracker = playlistTracker;
        if (outerTracker.activePlaylist == null) {
            long currentTimeMs = SystemClock.elapsedRealtime();
            int defaultValue = Defaults.VALUE;
            int localVariantsCount = 0;
            for (int i = 0; i < outerTracker.playlist.variants.size(); i++) {
                PhoneVerifyDialog primaryUrl = (PhoneVerifyDialog) outerTracker.playlist.variants.get(i);
                BaseDialogFragment fallback = (BaseDialogFragment) outerTracker.blacklist.get(primaryUrl.url);

                // An entry counts only while elapsed realtime is still before its expiresAt; with
                // four variants of which one has a live entry, the range below is built with 4 and
                // 1.
                if (fallback != null && currentTimeMs < fallback.expiresAt) {
                    localVariantsCount++;
                }
            }

            SelectionRange httpDataSourceException = new SelectionRange(
                    1,
                    0,
                    outerTracker.playlist.variants.size(),
                    localVariantsCount
            );

            outerTracker.dispatcher.getClass();
            RetryDecision fallback = MediaHelper.getRetryPolicy(httpDataSourceException, error);

            if (fallback != null && fallback.type == 2) {
                BaseDialogFragment fallbackFragment = (BaseDialogFragment) outerTracker.blacklist.get(playlistUrl);
                if (fallbackFragment != null) {
                    BaseDialogFragment.applyFallback(fallbackFragment, fallback.retryAfter);
                    return false;
                }
            }
        }

        return false;
    }
}
