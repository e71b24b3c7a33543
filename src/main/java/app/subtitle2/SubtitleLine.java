package app.subtitle2;

import kotlin.text.StringsKt;

public final class SubtitleLine {

    public final String originalText;
    public String displayText, translatedText;
    public long startTime, endTime;
    public boolean useTranslation = false;
    
    /**
     * displayText keeps only the start stamp up to the first comma or dot, so "00:01:02,500" shows
     * as "00:01:02".
     */
    public SubtitleLine(String text, String start, String end) {
        this.originalText = text;
        String beforeComma = StringsKt.substringBefore(start, ",", start);
        displayText = StringsKt.substringBefore(beforeComma, ".", beforeComma);
        startTime = parseTime(start);
        endTime = parseTime(end);
    }

    // The last part of the time stamp is taken as centiseconds (ASS), the parts before it as seconds, minutes, hours.
    public static long parseTime(String time) {
        // Comma and dot both become field separators. For example, "0:01:02.50" gives 50*10 + (2 +
        // 1*60) * 1000 = 62500. Fewer than two fields yield 0.
        time = time.replace(",",":").replace(".",":");
        String[] parts = time.split(":");
        if (parts.length < 2) {
            return 0;
        }
        int multiplier = 1;
        float seconds = 0;
        for (int i = parts.length - 2; i>=0; i--) {
            seconds += multiplier*Float.parseFloat(parts[i]);
            multiplier*=60;
        }
        return  (long) (Float.parseFloat(parts[parts.length - 1]) * 10 + seconds * 1000);
    }
}
