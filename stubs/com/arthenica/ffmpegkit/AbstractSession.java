// Stand-in for com.arthenica.ffmpegkit.AbstractSession (FFmpegKit is not served): instead of the native
// library, a session runs Debian's ffmpeg / ffprobe binary on the same arguments (ProcessBuilder), keeps its
// output as the session's logs, parses ffmpeg's progress lines into Statistics and keeps the exit code.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each stderr line is passed to the log callback as it arrives, but the log list gets all stderr
 * as one entry and all stdout as another, and only after the process exits; FFmpegKit stores each
 * native log message as its own entry as it comes.
 */
public abstract class AbstractSession {
    private static final AtomicLong SESSION_ID = new AtomicLong(1);
    static final List<AbstractSession> RUNNING = Collections.synchronizedList(new ArrayList<>());
    private static final Pattern STAT = Pattern.compile("(frame|fps|size|time|bitrate|speed)=\\s*(\\S+)");

    protected final long sessionId = SESSION_ID.getAndIncrement();
    protected final String[] arguments;
    protected final List<Log> logs = Collections.synchronizedList(new ArrayList<>());
    protected final List<Statistics> statistics = Collections.synchronizedList(new ArrayList<>());
    protected volatile SessionState state = SessionState.CREATED;
    protected volatile ReturnCode returnCode;
    protected volatile String failStackTrace;
    protected LogCallback logCallback;
    protected StatisticsCallback statisticsCallback;
    private volatile Process process;
    private volatile boolean cancelled;

    protected AbstractSession(String[] arguments) {
        this.arguments = arguments;
    }

    /** Runs the binary with the session's arguments, blocking until it ends. */
    void run(String binary, String... leading) {
        List<String> command = new ArrayList<>();
        command.add(binary);
        command.addAll(Arrays.asList(leading));
        command.addAll(Arrays.asList(arguments));
        state = SessionState.RUNNING;
        RUNNING.add(this);
        try {
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            process = builder.start();
            ByteArrayOutputStream stdout = new ByteArrayOutputStream();
            Thread outReader = new Thread(() -> copy(process.getInputStream(), stdout), "ffmpegkit-stdout");
            outReader.start();
            StringBuilder stderr = new StringBuilder();
            InputStream err = process.getErrorStream();
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = err.read()) != -1) {
                if (c == '\n' || c == '\r') {
                    onStderrLine(line.toString(), stderr);
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            onStderrLine(line.toString(), stderr);
            int exit = process.waitFor();
            outReader.join();
            String out = stdout.toString(StandardCharsets.UTF_8.name());
            if (!out.isEmpty()) {
                addLog(Level.AV_LOG_INFO, out);
            }
            if (stderr.length() > 0) {
                addLog(Level.AV_LOG_STDERR, stderr.toString());
            }
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exit);
            state = SessionState.COMPLETED;
        } catch (IOException | InterruptedException e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            failStackTrace = trace.toString();
            state = SessionState.FAILED;
        } finally {
            RUNNING.remove(this);
        }
    }

    void cancel() {
        cancelled = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    private void onStderrLine(String text, StringBuilder stderr) {
        if (text.isEmpty()) {
            return;
        }
        if (text.contains("time=") && (text.startsWith("frame=") || text.startsWith("size="))) {
            Statistics s = parseStatistics(text);
            statistics.add(s);
            if (statisticsCallback != null) {
                statisticsCallback.apply(s);
            }
            return;
        }
        stderr.append(text).append('\n');
        if (logCallback != null) {
            logCallback.apply(new Log(sessionId, Level.AV_LOG_STDERR, text + "\n"));
        }
    }

    private Statistics parseStatistics(String text) {
        int frame = 0;
        float fps = 0;
        long size = 0;
        double time = 0;
        double bitrate = 0;
        double speed = 0;
        Matcher m = STAT.matcher(text);
        while (m.find()) {
            String v = m.group(2);
            try {
                switch (m.group(1)) {
                    case "frame": frame = Integer.parseInt(v); break;
                    case "fps": fps = Float.parseFloat(v); break;
                    // The size comes from ffmpeg's rounded kB figure, so "256kB" gives 262144 and
                    // bytes below a whole kB are lost, whereas FFmpegKit reports exact bytes.
                    case "size": size = Long.parseLong(v.replaceAll("[^0-9]", "")) * 1024; break;
                    case "time": time = parseTime(v); break;
                    case "bitrate": bitrate = Double.parseDouble(v.replace("kbits/s", "")); break;
                    case "speed": speed = Double.parseDouble(v.replace("x", "")); break;
                    default: break;
                }
            } catch (NumberFormatException ignored) {
                // "N/A" values stay 0
            }
        }
        return new Statistics(sessionId, frame, fps, size, time, bitrate, speed);
    }

    /** "HH:MM:SS.cc" to milliseconds, as FFmpegKit reports time. */
    private static double parseTime(String v) {
        boolean negative = v.startsWith("-");
        String[] parts = (negative ? v.substring(1) : v).split(":");
        if (parts.length != 3) {
            return 0;
        }
        double seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
        return (negative ? -seconds : seconds) * 1000.0;
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
            // the process ended
        }
    }

    private void addLog(Level level, String message) {
        Log log = new Log(sessionId, level, message);
        logs.add(log);
        if (level == Level.AV_LOG_INFO && logCallback != null) {
            logCallback.apply(log);
        }
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    public String getCommand() {
        return FFmpegKitConfig.argumentsToString(arguments);
    }

    public List<Log> getAllLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    /**
     * This is the same as getAllLogs here, while FFmpegKit's getLogs returns at once and only its
     * getAllLogs waits for log messages still being delivered.
     */
    public List<Log> getLogs() {
        return getAllLogs();
    }

    public String getAllLogsAsString() {
        StringBuilder sb = new StringBuilder();
        for (Log log : getAllLogs()) {
            sb.append(log.getMessage());
        }
        return sb.toString();
    }

    public String getOutput() {
        return getAllLogsAsString();
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }
}
