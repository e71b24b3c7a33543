package im.crisp.client.internal.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;

import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.k.Action;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import y.StringBuilderHelper;

public final class CrispUtils {
    private static final String FILE_PROVIDER_SUFFIX = ".im.crisp.client.uploadfileprovider";

    private static final int RANDOM_BOUND = 100000;

    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HH-mm");

    public static final Date MIN_DATE = new Date(Long.MIN_VALUE);
    public static final Date MAX_DATE = new Date(Long.MAX_VALUE);

    // Reserved identifiers of special messages
    public static final long SYSTEM_ID_1 = -10001;

    public static final long SYSTEM_ID_2 = -10002;

    public static final long SYSTEM_ID_3 = -10003;

    public static final long SYSTEM_ID_4 = -10004;

    public static final long SYSTEM_ID_5 = -10005;

    public static final long SYSTEM_ID_6 = -10006;

    public static final long SYSTEM_ID_7 = -10007;

    /**
     * The reserved ids are negative. Ids from buildTimeBasedId are positive for any date after the
     * epoch, so the two never collide.
     */
    private static final List<Long> SPECIAL_IDS =
            Arrays.asList(SYSTEM_ID_1, SYSTEM_ID_2, SYSTEM_ID_3, SYSTEM_ID_4, SYSTEM_ID_5, SYSTEM_ID_6, SYSTEM_ID_7);

    /**
     * Incremented before use, so the first request id ends in "/1".
     */
    private static int counter = 0;

    /**
     * Get current date-time formatted
     *
     * @return the formatted date-time
     */
    public static String formatNow() {
        return DATE_FORMAT.format(new Date());
    }

    /**
     * Get list of language tags of the user's preferred locales
     *
     * @return list of language tags
     */
    public static List<String> getLocaleTags() {
        return getLocaleTags(false);
    }

    /**
     * Get list of language tags of the user's preferred locales
     *
     * @param languageOnly must be true to leave the locale region out of the result
     * @return list of language tags
     */
    public static List<String> getLocaleTags(boolean languageOnly) {
        Context context = Crisp.getContext();
        // With no context yet, an empty list is returned, never null.
        if (context == null) {
            return Collections.emptyList();
        }
        // Configuration.getLocales needs API 24 or later.
        LocaleList localeList = context.getResources().getConfiguration().getLocales();
        int size = localeList.size();
        List<String> result = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            Locale locale = localeList.get(i);
            String language = locale.getLanguage();
            String region = locale.getCountry();
            // Locales with an empty language are skipped, so the result can be shorter than the
            // locale list. Example: fr-FR, en gives ["fr-FR", "en"]. With languageOnly it gives
            // ["fr", "en"]. With languageOnly, en-US and en-GB both yield "en" and the duplicate
            // is kept.
            if (!language.isEmpty()) {
                StringBuilder entry = StringBuilderHelper.newBuilder(language);
                if (!languageOnly && !region.isEmpty()) {
                    entry.append("-").append(region);
                }
                result.add(entry.toString());
            }
        }
        return result;
    }

    /**
     * Get the authority of the upload file provider
     *
     * @param context the context
     * @return the authority of the upload file provider
     */
    public static String getUploadFileAuthority(Context context) {
        // Example: "com.example.app" gives "com.example.app.im.crisp.client.uploadfileprovider",
        // so each host app gets its own authority.
        String applicationId = context.getPackageName();
        return applicationId + FILE_PROVIDER_SUFFIX;
    }

    /**
     * Get the name of the APP which is utilizing CrispSDK
     *
     * @param context the context
     * @return the app name
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return context.getApplicationInfo().loadLabel(packageManager).toString();
    }

    /**
     * Build a time-based identifier for a message
     *
     * @param date the date
     * @return a time-based identifier
     */
    public static long buildTimeBasedId(Date date) {
        Random random = new Random();
        // Example: time 1,700,000,000,000 ms gives 170,000,000,000,000 plus 0..63. The last two
        // digits never exceed 63, and two ids built in the same millisecond match with a 1 in 64
        // chance.
        return date.getTime() * 100 + random.nextInt(64);
    }

    /**
     * Check if the given message is a special event message
     *
     * @param message the message to check
     * @return true if the message is special
     */
    public static boolean isSpecialMessage(ChatMessage message) {
        return SPECIAL_IDS.contains(message.getId());
    }

    /**
     * Create a new Request ID for a given Action type
     *
     * @param actionType the action type
     * @return an unique request identifier
     */
    public static String createRequestId(Action.Type actionType) {
        Random random = new Random();
        int randomNumber = random.nextInt(RANDOM_BOUND);
        // Format is "<type>/<0..99999>/<counter>", e.g. "<type>/4821/3". The counter part keeps
        // ids distinct within the process even when the random part repeats.
        return actionType.getValue() + "/" + randomNumber + "/" + ++counter;
    }

    /**
     * Get the current timezone offset, in minutes
     *
     * @return the timezone offset in minutes, from UTC time
     */
    public static int getTimezoneOffsetMinutes() {
        TimeZone tz = TimeZone.getDefault();
        // The offset includes daylight saving at the current instant and is positive east of UTC.
        // Example: UTC+05:30 is 19,800,000 ms, which gives 330.
        return tz.getOffset(new Date().getTime()) / 1000 / 60;
    }

    /**
     * Get the HTTP User-Agent string representing the APP utilizing the CrispSDK
     *
     * @return the User-Agent string
     */
    public static String getUserAgent() {
        // Returned unchanged when there is no context or the package lookup fails.
        String userAgent = "<unknown>";
        Context context = Crisp.getContext();
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                String packageName = context.getApplicationInfo().loadLabel(packageManager).toString();
                long longVersionCode;
                if (Build.VERSION.SDK_INT >= 28) {
                    longVersionCode = J.PackageInfoHelper.getLongVersionCode(packageInfo);
                } else {
                    longVersionCode = packageInfo.versionCode;
                }
                // The upper 32 bits become the major part and the lower 32 bits the minor part.
                // Example: 42 gives "App/42", and (2L << 32) | 5 gives "App/2.5". Before API 28
                // the version code is an int, so major is always 0.
                int major = (int) (longVersionCode >> 32);
                int minor = (int) longVersionCode;
                String androidVersion = Build.VERSION.RELEASE;
                String androidVersionBuild = Build.VERSION.INCREMENTAL;
                // Example result: "App/42 (Version 14 (Build abc))".
                userAgent = packageName +
                        '/' +
                        (major != 0 ? major + "." : "") +
                        minor +
                        " (Version " +
                        androidVersion +
                        " (Build " +
                        androidVersionBuild +
                        ')' +
                        ')';
            } catch (PackageManager.NameNotFoundException e) {
                Crisp.log(Logger.Level.WARN, "Crisp", "Unable to retrieve app versionCode, set userAgent to " + userAgent);
            }
        }
        return userAgent;
    }

    /**
     * Checks if the default locale is a RTL one
     *
     * @return true if the layout is right-to-left
     */
    public static boolean isRtlLayout() {
        // Direction comes from the default locale, not from any view's own layout direction.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL;
    }
}
