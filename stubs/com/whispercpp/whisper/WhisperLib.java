// Stand-in for whisper.cpp's native engine (the JNI class WhisperLib of whisper.cpp's Android
// binding): the model file is only checked for the ggml magic, and speech is recognised by Debian's
// pocketsphinx (en-us model) run as a process; its timed words become the segments.
package com.whispercpp.whisper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WhisperLib {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, List<Object[]>> CONTEXTS = new ConcurrentHashMap<>();
    private static final Pattern V5_WORD = Pattern.compile("\\{\"b\":([0-9.]+),\"d\":([0-9.]+),\"p\":[0-9.]+,\"t\":\"([^\"]*)\"\\}");

    private WhisperLib() {
    }

    /** A context for a model file that starts with the ggml magic, else 0. */
    public static long initContextFromFile(String modelPath) {
        byte[] magic = new byte[4];
        try (InputStream in = new FileInputStream(modelPath)) {
            if (in.read(magic) != 4 || !"lmgg".equals(new String(magic, StandardCharsets.US_ASCII))) {
                return 0;
            }
        } catch (IOException e) {
            return 0;
        }
        long ptr = NEXT.getAndIncrement();
        CONTEXTS.put(ptr, new ArrayList<>());
        return ptr;
    }

    public static void freeContext(long ptr) {
        CONTEXTS.remove(ptr);
    }

    /** Recognises 16 kHz mono samples; the language is ignored (only en-us is installed). */
    public static void fullTranscribe(long ptr, int numThreads, String language, float[] data) {
        // numThreads is ignored here, unlike whisper.cpp, which decodes on that many threads. An
        // unknown ptr leaves nothing to read.
        List<Object[]> segments = CONTEXTS.get(ptr);
        if (segments == null) {
            return;
        }
        segments.clear();
        File wav = null;
        try {
            wav = File.createTempFile("whisper_", ".wav");
            writeWav(wav, data);
            List<Object[]> words = new ArrayList<>();
            // When pocketsphinx_continuous is not on PATH, the 5.x command runs instead. If that
            // command is missing too, starting it throws IOException, and the call ends with no
            // segments.
            if (onPath("pocketsphinx_continuous")) {
                // 0.8: "-time yes" prints each utterance's words as "word start end confidence",
                // between <s> and </s>
                List<Object[]> utterance = new ArrayList<>();
                for (String line : run("pocketsphinx_continuous", "-infile", wav.getPath(), "-time", "yes", "-logfn", "/dev/null")) {
                    String[] f = line.trim().split("\\s+");
                    if (f.length != 4 || !f[1].matches("[0-9.]+")) {
                        continue;
                    }
                    if (f[0].equals("</s>")) {
                        addSegment(segments, utterance);
                        utterance = new ArrayList<>();
                    } else {
                        utterance.add(new Object[]{f[0], Double.parseDouble(f[1]), Double.parseDouble(f[2])});
                    }
                }
                addSegment(segments, utterance);
            } else {
                // 5.x: one JSON object per utterance, words in "w" with begin and duration
                for (String line : run("pocketsphinx", "single", wav.getPath())) {
                    List<Object[]> utterance = new ArrayList<>();
                    Matcher m = V5_WORD.matcher(line);
                    while (m.find()) {
                        double b = Double.parseDouble(m.group(1));
                        utterance.add(new Object[]{m.group(3), b, b + Double.parseDouble(m.group(2))});
                    }
                    addSegment(segments, utterance);
                }
            }
        } catch (IOException | InterruptedException e) {
            // A recognizer that cannot start or is interrupted gives zero segments, not an error,
            // so callers see an empty transcript.
            segments.clear();
        } finally {
            if (wav != null) {
                wav.delete();
            }
        }
    }

    public static int getTextSegmentCount(long ptr) {
        List<Object[]> segments = CONTEXTS.get(ptr);
        return segments == null ? 0 : segments.size();
    }

    public static String getTextSegment(long ptr, int index) {
        return (String) CONTEXTS.get(ptr).get(index)[0];
    }

    /** Segment start in units of 10 ms, as whisper.cpp counts. */
    public static long getTextSegmentT0(long ptr, int index) {
        return (Long) CONTEXTS.get(ptr).get(index)[1];
    }

    public static long getTextSegmentT1(long ptr, int index) {
        return (Long) CONTEXTS.get(ptr).get(index)[2];
    }

    // The words of one utterance without fillers (<s>, <sil>, [NOISE]) and alternates' "(2)"
    private static void addSegment(List<Object[]> segments, List<Object[]> words) {
        StringBuilder text = new StringBuilder();
        double start = -1;
        double end = 0;
        for (Object[] w : words) {
            String word = (String) w[0];
            if (word.startsWith("<") || word.startsWith("[") || word.startsWith("+")) {
                continue;
            }
            if (start < 0) {
                start = (Double) w[1];
            }
            end = (Double) w[2];
            text.append(text.length() == 0 ? "" : " ").append(word.replaceAll("\\(\\d+\\)$", ""));
        }
        if (text.length() > 0) {
            segments.add(new Object[]{text.toString(), Math.round(start * 100), Math.round(end * 100)});
        }
    }

    private static boolean onPath(String name) {
        for (String dir : System.getenv().getOrDefault("PATH", "/usr/bin").split(File.pathSeparator)) {
            if (new File(dir, name).canExecute()) {
                return true;
            }
        }
        return false;
    }

    private static List<String> run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        process.waitFor();
        return lines;
    }

    /**
     * Whisper takes the float samples directly, but pocketsphinx reads a file. The samples are
     * written as 16-bit PCM at 16 kHz mono, scaled by 32767 and clamped, so a sample of 1.5
     * becomes 32767.
     */
    private static void writeWav(File file, float[] data) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(44 + data.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data.length * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data.length * 2);
        for (float f : data) {
            buffer.putShort((short) Math.max(-32768, Math.min(32767, Math.round(f * 32767))));
        }
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(buffer.array());
        }
    }
}
