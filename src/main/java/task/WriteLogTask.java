package task;

import com.torroro.rag.model.util.DebugLogWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Appends one line to the debug log file on DebugLogWriter's log thread: the time, the thread id,
 * the level, the tag and the text.
 */
public final class WriteLogTask implements Runnable {
    private static final String[] LEVELS = {"V", "V", "V", "D", "I", "W", "E", "A"};

    public final String tag;
    public final String content;
    public final int tid;
    public final int level;

    public WriteLogTask(String tag, String content, int tid, int level) {
        this.tag = tag;
        this.content = content;
        this.tid = tid;
        this.level = level;
    }

    @Override
    public void run() {
        if (DebugLogWriter.writer == null) {
            return;
        }
        String levelName = level >= 0 && level < LEVELS.length ? LEVELS[level] : String.valueOf(level);
        try {
            DebugLogWriter.writer.write(DebugLogWriter.timeFormat.format(new Date()) + " " + tid + " " + levelName + "/" + tag + ": " + content + "\n");
            DebugLogWriter.writer.flush();
        } catch (IOException ignored) {
            // A failed write loses this line only.
        }
    }
}
