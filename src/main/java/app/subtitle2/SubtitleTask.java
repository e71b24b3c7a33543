/*
 * Works as either the loader or the playback tick for EditSubtitleActivity. The loader probes the
 * video with FFprobe to set durationSeconds and the video scale. It then reads the ASS subtitle
 * file line by line into a new FileEntry, whose items list becomes activity.events, and refreshes
 * the adapter and style. The tick reads the player position, shows every event active at that time
 * in subtitleView, scrolls the list to the first of them and marks it selected. The tick then
 * schedules itself again.
 */
package app.subtitle2;

import android.net.Uri;
import android.view.View;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;
import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import app.logging.Logger2;

import org.json.JSONObject;

/**
 * Type 0 probes the video and loads the subtitle file once. Any other type refreshes the overlay
 * for the current position and re-posts activity.playRunnable after 300 ms.
 */
public final class SubtitleTask implements Runnable {
    public final int type;
    public final EditSubtitleActivity activity;

    public SubtitleTask(EditSubtitleActivity editSubtitleActivity, int type) {
        this.type = type;
        this.activity = editSubtitleActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EditSubtitleActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                // Probe the video for its size and duration
                try {
                    // The probe asks for the first video stream's width, height and duration, plus
                    // the container duration, as JSON. The SAF parameter lets FFprobe read a
                    // content URI.
                    AbstractSession session = FFprobeKit.execute("-v error -select_streams v:0 -show_entries stream=width,height,duration -show_entries format=duration -of json "
                            + FFmpegKitConfig.getSafParameterForRead(activity, Uri.parse(activity.subtitleInfo.videoPath)));
                    if (session.getReturnCode().isValueSuccess()) {
                        JSONObject result = new JSONObject(session.getOutput());
                        // getJSONObject(0) throws when there is no stream entry, and that lands in
                        // the catch below.
                        JSONObject stream = result.getJSONArray("streams").getJSONObject(0);
                        int width = stream.getInt("width");
                        int height = stream.getInt("height");
                        // optString with a default of 0 keeps a missing duration from throwing. A
                        // non-numeric value still throws.
                        double streamDuration = Double.parseDouble(stream.optString("duration", "0"));
                        JSONObject format = result.optJSONObject("format");
                        double formatDuration = format != null ? Double.parseDouble(format.optString("duration", "0")) : 0.0;
                        // The stream duration wins when it is positive. Otherwise the format
                        // duration is used, and it is 0 when both are missing. SubtitleEditDialog
                        // multiplies it by 1000.
                        activity.durationSeconds = !(streamDuration > 0.0) ? formatDuration : streamDuration;
                        activity.initVideoScale(width, height);
                    }
                } catch (Throwable e) {
                    // A failed probe leaves durationSeconds and the scale unchanged, and loading
                    // still goes on.
                    Logger2.log(e.toString());
                }

                // A fresh FileEntry with font size 13 replaces subtitleEditor before any reading,
                // so a missing or unreadable file still leaves an empty entry in place.
                File file = new File(activity.subtitleInfo.subtitlePath);
                FileEntry subtitleFile = new FileEntry();
                subtitleFile.items = new ArrayList<>();
                subtitleFile.fontSize = 13;
                subtitleFile.file = file;
                activity.subtitleEditor = subtitleFile;
                subtitleFile.items = new ArrayList<>();
                if (!file.exists()) {
                    Logger2.log("Subtitle file " + file.getAbsolutePath() + " not exists");
                    ToastUtils.showShort("\u539f\u5b57\u5e55\u6587\u4ef6\u4e22\u5931\u4e86");
                } else {
                    // Column positions of the ASS file come from its "Format:" lines
                    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Each line has its own try, so one malformed line is logged and
                            // skipped without stopping the rest.
                            try {
                            if (line.startsWith("Format:")) {
                                // Indexes count from the first field after the colon. For example,
                                // Layer, Start, End, Style, Name, MarginL, MarginR, MarginV,
                                // Effect, Text gives Start 1, End 2 and Text 9. A later Format
                                // line overwrites only the names it contains.
                                String[] columns = line.substring(line.indexOf(":") + 1).split(",");
                                for (int i = 0; i < columns.length; i++) {
                                    if ("Start".equals(columns[i].trim())) {
                                        subtitleFile.startColumn = i;
                                    } else if ("End".equals(columns[i].trim())) {
                                        subtitleFile.endColumn = i;
                                    } else if ("Text".equals(columns[i].trim())) {
                                        subtitleFile.textColumn = i;
                                    } else if ("Fontsize".equals(columns[i].trim())) {
                                        subtitleFile.fontSizeColumn = i;
                                    }
                                }
                            } else if (line.startsWith("Dialogue:")) {
                                String content = line.substring(line.indexOf(":") + 1);
                                String[] fields = content.split(",");
                                // The text is the rest of the line and may itself contain commas
                                int textOffset = subtitleFile.textColumn;
                                // The offset adds one comma per field before the text to the
                                // lengths of those fields. For content a,bb,c,Hi, there with
                                // textColumn 3, that is 3 + 1 + 2 + 1 = 7, which leaves Hi, there
                                // with its comma kept.
                                for (int i = 0; i < subtitleFile.textColumn && i < fields.length; i++) {
                                    textOffset += fields[i].length();
                                }
                                String text = content.substring(textOffset);
                                // Start and end are trimmed, while the text keeps any leading or
                                // trailing spaces.
                                String start = fields[subtitleFile.startColumn].trim();
                                String end = fields[subtitleFile.endColumn].trim();
                                subtitleFile.items.add(new SubtitleLine(text, start, end));
                            } else if (line.startsWith("Style:")) {
                                // The last Style line wins. A decimal value is rounded, and a
                                // malformed line is logged and skipped.
                                subtitleFile.fontSize = (int) Math.round(Double.parseDouble(line.substring(line.indexOf(":") + 1).split(",")[subtitleFile.fontSizeColumn]
                                        .trim()));
                            }
                            } catch (RuntimeException e) {
                                Logger2.log(e.toString());
                            }
                        }
                    } catch (Throwable e) {
                        Logger2.log(e.toString());
                    }
                }
                // This is the same list the default branch indexes through subtitleFile.items, so
                // both must stay one object.
                activity.events = subtitleFile.items;
                Logger2.log("subtitleEvents size: " + activity.events.size());
                activity.subtitleAdapter.notifyDataSetChanged();
                activity.applySubtitleStyle();
                return;
            }
            default: {
                // Each tick sets isPlaying to false. setEditable reads this flag and grants focus
                // only while it is true.
                activity.isPlaying = false;
                long position = activity.player.getCurrentPosition();
                Logger2.log("exoPlayer position: " + position);
                activity.totalTimeView.setText(EditSubtitleActivity.formatTime(position));
                FileEntry subtitleFile = activity.subtitleEditor;
                // Indices of the events shown at the current position
                ArrayList<Integer> visible = new ArrayList<>();
                if (subtitleFile != null) {
                    for (int i = 0; i < subtitleFile.items.size(); i++) {
                        // An event shows while startTime <= position < endTime, so one ending
                        // exactly at position is hidden. Both values must use the player's
                        // position units.
                        if (((SubtitleLine) subtitleFile.items.get(i)).startTime <= position && ((SubtitleLine) subtitleFile.items.get(i)).endTime > position) {
                            visible.add(Integer.valueOf(i));
                        }
                    }
                }
                int firstIndex;
                if (!visible.isEmpty()) {
                    firstIndex = visible.get(0);
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < visible.size(); i++) {
                        SubtitleLine event = (SubtitleLine) activity.events.get(visible.get(i));
                        // Literal \n or \N escapes in the ASS text become real line breaks.
                        // Several active events are stacked one per line, each showing its
                        // translation or its original text according to useTranslation.
                        builder.append((event.useTranslation ? event.translatedText : event.originalText).replaceAll("\\\\n|\\\\N", "\n"));
                        if (i < visible.size() - 1) {
                            builder.append("\n");
                        }
                    }
                    activity.subtitleView.setText(builder.toString());
                    // The first active event is scrolled to the top of the list.
                    activity.layoutManager.scrollToPositionWithOffset(firstIndex, 0);
                    activity.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    activity.subtitleView.setText("               ");
                    // INVISIBLE keeps the view's layout space, unlike GONE.
                    activity.subtitleView.setVisibility(View.INVISIBLE);
                    firstIndex = -1;
                }
                SubtitleEditAdapter adapter = activity.subtitleAdapter;
                // The adapter is refreshed only when the first active index changes, with -1
                // meaning none. Playback that stays within one event therefore does not rebind the
                // list on every tick.
                if (firstIndex != adapter.selectedIndex) {
                    adapter.selectedIndex = firstIndex;
                    adapter.notifyDataSetChanged();
                }
                // Nothing here stops the loop: it keeps running until playRunnable is removed from
                // the handler.
                activity.handler.postDelayed(activity.playRunnable, 300L);
                return;
            }
        }
    }
}
