// Stand-in for the app's backend: the subtitle tools' calls (a link's subtitle analysis, the speech
// model file of the app init). A link is analysed by fetching what it serves on this machine: a
// subtitle file is its own single track; a page offers its <track> subtitles and <video> sources.
package backend;

import com.google.gson.JsonElement;
import com.torroro.rag.model.bean.HttpBeanAnalyze;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResolution;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.torroro.rag.view.subtitle.OnlineSubtitleItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SubtitleEndpoints {
    /** The placeholder speech model: the ggml magic the engine stand-in checks, then a note. */
    public static final byte[] MODEL = "lmgg placeholder ggml-base model for the pocketsphinx stand-in\n".getBytes(StandardCharsets.US_ASCII);
    static final Pattern TRACK = Pattern.compile("<track\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    static final Pattern SOURCE = Pattern.compile("<(?:video|source)\\b[^>]*\\bsrc=\"([^\"]+)\"[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRT_TIME = Pattern.compile("\\d+:\\d{2}:\\d{2}[,.]\\d{3}\\s*-->");

    private SubtitleEndpoints() {
    }

    /** The URL of the speech model, which the app init hands out as whisperModelPath. */
    public static String modelUrl() {
        return "http://127.0.0.1:" + BackendServer.PORT + "/subtitle/models/ggml-base.bin";
    }

    static void register() {
        BackendServer.register("newanalysisDowload/V2/mobileAppFile/analysisUrlToSubtitle", call -> {
            String url = call.param("url");
            JsonElement change = call.params.get("changeSubtitle");
            boolean forEditing = change != null && !change.isJsonNull() && change.getAsBoolean();
            URI uri;
            try {
                uri = URI.create(url == null ? "" : url.trim());
            } catch (IllegalArgumentException e) {
                return Reply.fail("1001", "链接格式不正确");
            }
            if (!"127.0.0.1".equals(uri.getHost()) && !"localhost".equals(uri.getHost())) {
                return Reply.fail("1001", "暂不支持该链接");
            }
            String text;
            try {
                text = fetch(uri);
            } catch (IOException e) {
                return Reply.fail("1002", "链接无法访问");
            }
            List<OnlineSubtitleItem> tracks = new ArrayList<>();
            List<String> videos = new ArrayList<>();
            if (text.trim().startsWith("WEBVTT") || SRT_TIME.matcher(text).find()) {
                String name = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : (text.trim().startsWith("WEBVTT") ? "vtt" : "srt");
                tracks.add(new OnlineSubtitleItem(uri.toString(), name.isEmpty() ? "字幕" : name, ext));
            } else {
                Matcher track = TRACK.matcher(text);
                while (track.find()) {
                    String src = attribute(track.group(), "src");
                    if (src != null) {
                        String label = attribute(track.group(), "label");
                        String resolved = uri.resolve(src).toString();
                        tracks.add(new OnlineSubtitleItem(resolved, label != null ? label : src, resolved.endsWith(".srt") ? "srt" : "vtt"));
                    }
                }
                Matcher source = SOURCE.matcher(text);
                while (source.find()) {
                    videos.add(uri.resolve(source.group(1)).toString());
                }
            }
            if (!forEditing) {
                return tracks;
            }
            // For editing: the page's videos (each with its own sound) and its subtitle tracks
            HttpBeanAnalyzeResolution resolution = new HttpBeanAnalyzeResolution();
            List<HttpBeanAnalyzeResourceData> video = new ArrayList<>();
            List<HttpBeanAnalyzeResourceData> audio = new ArrayList<>();
            for (String src : videos) {
                HttpBeanAnalyzeResourceData entry = resource(src, "原画 " + (video.size() + 1), "mp4");
                // Offered as a picture stream with a separate sound and subtitle, as the app merges them
                entry.setVideoOnly(true);
                video.add(entry);
                audio.add(resource(src, "音频 " + (audio.size() + 1), "mp4"));
            }
            List<HttpBeanAnalyzeResourceData> subs = new ArrayList<>();
            for (OnlineSubtitleItem item : tracks) {
                subs.add(resource(item.getUrl(), item.getItemTitle(), item.getExt()));
            }
            resolution.setVideo(video);
            resolution.setAudio(audio);
            resolution.setSub_list(subs);
            HttpBeanAnalyze analyze = new HttpBeanAnalyze();
            analyze.setAnalysisData(resolution);
            return analyze;
        });
        BackendServer.register("subtitle/models/{name}", call -> Reply.raw(200, "application/octet-stream", MODEL));
    }

    private static HttpBeanAnalyzeResourceData resource(String url, String title, String ext) {
        HttpBeanAnalyzeResourceData data = new HttpBeanAnalyzeResourceData();
        data.setUrl(url);
        data.setItemTitle(title);
        data.setExt(ext);
        return data;
    }

    static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    static String fetch(URI uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
