// Stand-in for firebase-common's HeartBeatInfoStorage (not served here), whose clean-up lambda is copied into
// app.media.ActionFunction case 0: the count key and the date format of the stored heart beats.
package app.media;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import prefs.PrefKey;

public final class MediaSectionViewModel {
    public static final PrefKey countKey = new PrefKey("fire-count");

    public synchronized String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
