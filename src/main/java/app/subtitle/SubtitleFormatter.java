/*
 * Turns timed transcript text into subtitle data and writes it out. parseSegments and
 * parseTimeStamps scan the text with one shared pattern, yielding millisecond SubtitleSegments or
 * HH:MM:SS SubtitleItems. writeSrtFile and writeAssFile render segment lists as SRT or ASS text
 * and write the file as UTF-8, replacing its content.
 */
package app.subtitle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media2.CommonUtils;
import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class SubtitleFormatter {
    /**
     * Matches lines like [00:01:02.500 --> 00:01:05.250]: text. Groups 1-4 are the start, 5-8 the
     * end and 9 the text, which stops at the line end because the dot doesn't match a newline.
     */
    public static final Pattern SUBTITLE_PATTERN = Pattern.compile("\\[(\\d{2}):(\\d{2}):(\\d{2})\\.(\\d{3})\\s*-->\\s*(\\d{2}):(\\d{2}):(\\d{2})\\.(\\d{3})\\]:\\s*(.+)");

    /**
     * ASS times use unpadded hours and centiseconds: 3723456 ms gives 1:02:03.45, the last
     * millisecond digit dropped.
     */
    public static String formatAssTime(long j) {
        Object[] objArr = {Long.valueOf(j / 3600000), Long.valueOf((j % 3600000) / 60000), Long.valueOf((j % 60000) / 1000), Long.valueOf((j % 1000) / 10)};
        return String.format("%d:%02d:%02d.%02d", Arrays.copyOf(objArr, objArr.length));
    }

    /**
     * SRT uses a comma before three-digit milliseconds: 3723456 ms gives 01:02:03,456.
     */
    public static String formatSrtTime(long j) {
        Object[] objArr = {Long.valueOf(j / 3600000), Long.valueOf((j % 3600000) / 60000), Long.valueOf((j % 60000) / 1000), Long.valueOf(j % 1000)};
        return String.format("%02d:%02d:%02d,%03d", Arrays.copyOf(objArr, objArr.length));
    }

    public static void writeAssFile(ArrayList arrayList, File file, VideoInfo videoInfo) {
        int i = videoInfo.height;
        // Font size scales with the video height, kept within 32..120
        int k = CommonUtils.clampInt((int) (70 * (i / 1080.0f)), 32, 120);
        StringBuilder sb = new StringBuilder("[Script Info]\nTitle: Generated Subtitle\nScriptType: v4.00+\nPlayResX: ");
        sb.append(videoInfo.width);
        sb.append('\n');
        sb.append("PlayResY: " + i);
        sb.append("\nScaledBorderAndShadow: yes\n\n");
        sb.append("[V4+ Styles]\n");
        sb.append("Format: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, Alignment, MarginL, MarginR, MarginV, Encoding\n");
        // The colours are ASS &HAABBGGRR values: white text, black outline and a half-transparent
        // black back; alignment 2 places text at bottom centre.
        sb.append("Style: Default,Roboto," + k + ",&H00FFFFFF,&H000000FF,&H00000000,&H80000000,0,0,0,0,100,100,0,0,1,0,0,2,0,0,0,1\n\n");
        sb.append("[Events]\n");
        sb.append("Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n");
        for (SubtitleSegment subtitleSegment : (ArrayList<SubtitleSegment>) arrayList) {
            // Each segment becomes one Dialogue line with its text written unchanged.
            sb.append("Dialogue: 0," + formatAssTime(subtitleSegment.startTime) + "," + formatAssTime(subtitleSegment.endTime) + ",Default,,0,0,0,," + subtitleSegment.text);
            sb.append('\n');
        }
        FilesKt.writeText(file, sb.toString(), Charsets.UTF_8);
    }

    public static void writeSrtFile(ArrayList arrayList, File file) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (Object item : arrayList) {
            int i2 = i + 1;
            // Guards the cue counter against wrapping negative past Integer.MAX_VALUE items.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            SubtitleSegment subtitleSegment = (SubtitleSegment) item;
            // Cues are numbered from 1 and each block ends with a blank line.
            sb.append(i2);
            sb.append('\n');
            sb.append(formatSrtTime(subtitleSegment.startTime) + " --> " + formatSrtTime(subtitleSegment.endTime));
            sb.append('\n');
            sb.append(subtitleSegment.text);
            sb.append("\n\n");
            i = i2;
        }
        FilesKt.writeText(file, sb.toString(), Charsets.UTF_8);
    }

    public static ArrayList parseSegments(String str) {
        ArrayList arrayList = new ArrayList();
        Matcher matcher = SUBTITLE_PATTERN.matcher(str);
        while (matcher.find()) {
            String group = matcher.group(1);
            int parseInt = Integer.parseInt(group);
            String group2 = matcher.group(2);
            int parseInt2 = Integer.parseInt(group2);
            String group3 = matcher.group(3);
            int parseInt3 = Integer.parseInt(group3);
            String group4 = matcher.group(4);
            int parseInt4 = Integer.parseInt(group4);
            String group5 = matcher.group(5);
            int parseInt5 = Integer.parseInt(group5);
            String group6 = matcher.group(6);
            int parseInt6 = Integer.parseInt(group6);
            String group7 = matcher.group(7);
            int parseInt7 = Integer.parseInt(group7);
            String group8 = matcher.group(8);
            int parseInt8 = Integer.parseInt(group8);
            String group9 = matcher.group(9);
            String obj = StringsKt.trim(group9).toString();
            // For [00:01:02.500 --> 00:01:05.250] the start is 62 s times 1000 plus 500, giving
            // 62500 ms, and the end is 65250 ms.
            long j = (parseInt3 + (parseInt2 * 60) + (parseInt * 3600)) * 1000L;
            long j2 = ((parseInt6 * 60) + (parseInt5 * 3600) + parseInt7) * 1000L;
            long j3 = parseInt4;
            long j4 = parseInt8;
            // Text that is only whitespace still matches the pattern but trims to empty, so that
            // line is skipped.
            if (obj.length() > 0) {
                arrayList.add(new SubtitleSegment(j + j3, j2 + j4, obj));
            }
        }
        return arrayList;
    }

    public static ArrayList parseTimeStamps(String str) {
        ArrayList arrayList = new ArrayList();
        Matcher matcher = SUBTITLE_PATTERN.matcher(str);
        while (matcher.find()) {
            // Only the start time without milliseconds is kept, so 00:01:02.500 becomes 00:01:02
            // and the end time is ignored.
            String time = matcher.group(1) + ":" + matcher.group(2) + ":" + matcher.group(3);
            String group = matcher.group(9);
            String obj = StringsKt.trim(group).toString();
            if (obj.length() > 0) {
                arrayList.add(new SubtitleItem(time, obj));
            }
        }
        return arrayList;
    }
}
