// Stand-in for the app's backend: link analysis, the Material tab's wallpapers and the download records
// (the download area's paths).
package backend;

import com.torroro.rag.model.bean.HttpBeanAnalyze;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResolution;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.torroro.rag.model.bean.HttpBeanDownloadRecord;
import com.torroro.rag.model.bean.HttpBeanGalleryItem;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class DownloadEndpoints {
    private static final Pattern AUDIO = Pattern.compile("<audio\\b.*?</audio>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern SRC = Pattern.compile("\\bsrc=\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);

    private DownloadEndpoints() {
    }

    /** A download record of one account; downloadType 0 = links, 1 = wallpapers. */
    public static final class Record {
        public int id;
        public int userId;
        public int downloadType;
        public String source;
        public String picture;
        public long time;
    }

    public static List<Record> records() {
        return State.stored("downloadRecords", CopyOnWriteArrayList::new);
    }

    private static AtomicInteger recordIds() {
        return State.stored("downloadRecordIds", AtomicInteger::new);
    }

    public static Record addRecord(State.Account account, int downloadType, String source, String picture) {
        Record record = new Record();
        record.id = recordIds().incrementAndGet();
        record.userId = account.id;
        record.downloadType = downloadType;
        record.source = source;
        record.picture = picture;
        record.time = System.currentTimeMillis();
        records().add(record);
        return record;
    }

    /**
     * The free link downloads an account that is not a member has left, when a test has set them (extra
     * "availableDownCount"); each analysed link uses one. Unset, they are not counted (-1).
     */
    public static int freeDownloadsLeft(State.Account account) {
        Object left = account.extra.get("availableDownCount");
        return account.vip || left == null ? -1 : (Integer) left;
    }

    /** The wallpapers, read from wallpapers.tsv beside this file: id, title, colour. */
    public static List<String[]> wallpapers() {
        return State.stored("wallpapers", () -> {
            List<String[]> list = new ArrayList<>();
            try {
                File file = new File(System.getProperty("basedir", System.getProperty("user.dir")), "stubs/backend/wallpapers.tsv");
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        list.add(line.split("\t"));
                    }
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return list;
        });
    }

    static String base() {
        return "http://127.0.0.1:" + BackendServer.PORT + "/";
    }

    /** Only addresses on this machine are fetched. */
    static boolean local(String url) {
        try {
            String host = new URI(url).getHost();
            return "127.0.0.1".equals(host) || "localhost".equals(host);
        } catch (Exception e) {
            return false;
        }
    }

    /** Looks at what the address serves: an HLS playlist or a file (its extension). */
    static HttpBeanAnalyzeResourceData analyse(String url) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Range", "bytes=0-15");
        int status = connection.getResponseCode();
        if (status >= 400) {
            connection.disconnect();
            return null;
        }
        byte[] head = new byte[16];
        int read;
        try (InputStream in = connection.getInputStream()) {
            read = Math.max(in.readNBytes(head, 0, head.length), 0);
        }
        String type = connection.getContentType() == null ? "" : connection.getContentType();
        HttpBeanAnalyzeResourceData data = new HttpBeanAnalyzeResourceData();
        data.setUrl(url);
        String path = URI.create(url).getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        data.setItemTitle("");
        if (new String(head, 0, read, StandardCharsets.US_ASCII).startsWith("#EXTM3U") || type.contains("mpegurl")) {
            data.setProto("m3u8_native");
            data.setExt("mp4");
        } else if (type.contains("html") || new String(head, 0, read, StandardCharsets.US_ASCII).trim().startsWith("<")) {
            // A page: the link analysis reads the formats it holds
            data.setExt("html");
        } else {
            data.setProto(url.startsWith("https") ? "https" : "http");
            int dot = name.lastIndexOf('.');
            data.setExt(dot < 0 ? "mp4" : name.substring(dot + 1));
        }
        return data;
    }

    /**
     * The formats a page on this machine holds, read as SubtitleEndpoints reads one: its <video>/<source>s
     * (size = the height, label = the name; picture only when the page has a separate sound), the source of
     * each <audio> and its <track> subtitles. A format of more than 720 lines is member-only: for an account
     * that is no member it is only named by its height (vip).
     */
    static HttpBeanAnalyzeResolution page(URI uri, boolean member) throws java.io.IOException {
        String text = SubtitleEndpoints.fetch(uri);
        List<HttpBeanAnalyzeResourceData> audio = new ArrayList<>();
        Matcher block = AUDIO.matcher(text);
        while (block.find()) {
            Matcher src = SRC.matcher(block.group());
            if (src.find()) {
                audio.add(format(uri.resolve(src.group(1)).toString(), "音频 " + (audio.size() + 1), false));
            }
        }
        List<HttpBeanAnalyzeResourceData> video = new ArrayList<>();
        List<Integer> vip = new ArrayList<>();
        Matcher source = SubtitleEndpoints.SOURCE.matcher(AUDIO.matcher(text).replaceAll(""));
        while (source.find()) {
            String size = SubtitleEndpoints.attribute(source.group(), "size");
            String label = SubtitleEndpoints.attribute(source.group(), "label");
            if (size != null && Integer.parseInt(size) > 720 && !member) {
                vip.add(Integer.parseInt(size));
            } else {
                String title = label != null ? label : size != null ? size + "P" : "原画 " + (video.size() + 1);
                video.add(format(uri.resolve(source.group(1)).toString(), title, !audio.isEmpty()));
            }
        }
        List<HttpBeanAnalyzeResourceData> subs = new ArrayList<>();
        Matcher track = SubtitleEndpoints.TRACK.matcher(text);
        while (track.find()) {
            String src = SubtitleEndpoints.attribute(track.group(), "src");
            if (src != null) {
                String label = SubtitleEndpoints.attribute(track.group(), "label");
                subs.add(format(uri.resolve(src).toString(), label != null ? label : src, false));
            }
        }
        HttpBeanAnalyzeResolution resolution = new HttpBeanAnalyzeResolution();
        resolution.setProto(uri.getScheme());
        resolution.setVideo(video);
        resolution.setVip(vip);
        resolution.setAudio(audio);
        resolution.setManyAudio(audio);
        resolution.setSub_list(subs);
        return resolution;
    }

    /** One format of a page: its address, name and extension (from the file name; else mp4). */
    private static HttpBeanAnalyzeResourceData format(String url, String title, boolean videoOnly) {
        String name = URI.create(url).getPath();
        name = name.substring(name.lastIndexOf('/') + 1);
        HttpBeanAnalyzeResourceData data = new HttpBeanAnalyzeResourceData();
        data.setUrl(url);
        data.setItemTitle(title);
        data.setExt(name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "mp4");
        data.setVideoOnly(videoOnly);
        return data;
    }

    static byte[] png(String colour) throws java.io.IOException {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(colour));
        g.fillRect(0, 0, 90, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void register() {
        // Link analysis: a file or a playlist on this machine becomes a one-item resource list (type "1"), while
        // free downloads are left; a page with several formats, member-only ones, a separate sound or subtitles
        // is answered with its formats to choose from (type "2").
        BackendServer.register("newanalysisDowload/V2/WatermarkAPP/analysisUrl", call -> {
            State.Account user = call.user();
            if (user == null) {
                return Reply.expired();
            }
            if (freeDownloadsLeft(user) == 0) {
                // No free downloads left: download code 500 with the reason; downCountStatus "1" while more uses can be
                // had by watching a rewarded ad (the reward_ad switch is open), else "0" (only a recharge is offered).
                Reply reply = Reply.ok(null);
                reply.message = "免费下载次数已用完，开通会员即可无限次下载";
                reply.downloadCode = "500";
                reply.downCountStatus = StartEndpoints.switches().getOrDefault("reward_ad", 0) != 0 ? "1" : "0";
                return reply;
            }
            String url = call.param("url");
            HttpBeanAnalyzeResourceData data = url != null && local(url) ? analyse(url) : null;
            HttpBeanAnalyzeResolution page = data != null && "html".equals(data.getExt()) ? page(URI.create(url), user.vip) : null;
            if (page != null && page.getVip().isEmpty() && page.getVideo().size() + page.getManyAudio().size() + page.getSub_list().size() <= 1) {
                // A page with one format alone is that file; with none it holds no video
                data = page.getVideo().isEmpty() ? null : analyse(page.getVideo().get(0).getUrl());
                page = null;
            }
            if (data == null) {
                return Reply.fail("1001", "无法解析该链接");
            }
            HttpBeanAnalyze analyze = new HttpBeanAnalyze();
            analyze.setType(page != null ? "2" : "1");
            analyze.setReUrl(url);
            analyze.setUserStatus(user.vip ? "1" : "0");
            List<HttpBeanAnalyzeResourceData> list = new ArrayList<>();
            list.add(data);
            analyze.setAnalysisData(page != null ? page : list);
            addRecord(user, 0, url, null);
            if (freeDownloadsLeft(user) > 0) {
                user.extra.put("availableDownCount", freeDownloadsLeft(user) - 1);
            }
            Reply reply = Reply.ok(analyze);
            reply.downloadCode = "0";
            return reply;
        });
        // A wallpaper saved from the Material tab: recorded, then answered with its address.
        BackendServer.register("newanalysisDowload/V2/mobileAppFile/downloadWallpaper", call -> {
            State.Account user = call.user();
            if (user == null) {
                return Reply.expired();
            }
            String url = call.param("url");
            addRecord(user, 1, url, url);
            Reply reply = Reply.ok(url);
            reply.downloadCode = "0";
            return reply;
        });
        // Wallpaper pages, pageNum from 1.
        BackendServer.register("newanalysisDowload/V2/uploadHome/queryByTwoIdInfo", call -> {
            int page = call.intParam("pageNum", 1);
            int size = call.intParam("pageSize", 15);
            List<HttpBeanGalleryItem> items = new ArrayList<>();
            List<String[]> all = wallpapers();
            for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
                String[] w = all.get(i);
                HttpBeanGalleryItem item = new HttpBeanGalleryItem();
                item.setId(Integer.parseInt(w[0]));
                item.setOneId(call.intParam("oneId", 1));
                item.setTwoId(call.intParam("twoId", 2));
                item.setUrl(base() + "wallpaper/" + w[0] + ".png");
                item.setUrlMin(base() + "wallpaper/" + w[0] + ".png");
                item.setDownloadType("1");
                items.add(item);
            }
            // The Material tab reads this answer without decryption (ResponseObserver type 1), so
            // its data goes as plain JSON.
            com.google.gson.JsonObject bean = new com.google.gson.JsonObject();
            bean.addProperty("code", "0");
            bean.addProperty("message", "success");
            bean.add("data", new com.google.gson.Gson().toJsonTree(items));
            return Reply.raw(200, "application/json; charset=utf-8", bean.toString().getBytes(StandardCharsets.UTF_8));
        });
        BackendServer.register("wallpaper/{file}", call -> {
            String id = call.var("file").replace(".png", "");
            for (String[] w : wallpapers()) {
                if (w[0].equals(id)) {
                    return Reply.raw(200, "image/png", png(w[2]));
                }
            }
            return Reply.raw(404, "text/plain", new byte[0]);
        });
        // The signed-in account's records of one type, newest first, pageNum from 1.
        BackendServer.register("us/V2/member/download/record/page", call -> {
            State.Account user = call.user();
            if (user == null) {
                return Reply.expired();
            }
            int type = call.intParam("downloadType", 0);
            int page = call.intParam("pageNum", 1);
            int size = call.intParam("pageSize", 10);
            List<Record> mine = new ArrayList<>();
            for (Record record : records()) {
                if (record.userId == user.id && record.downloadType == type) {
                    mine.add(0, record);
                }
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            List<HttpBeanDownloadRecord> list = new ArrayList<>();
            for (int i = (page - 1) * size; i >= 0 && i < mine.size() && i < page * size; i++) {
                Record record = mine.get(i);
                HttpBeanDownloadRecord bean = new HttpBeanDownloadRecord();
                bean.setId(record.id);
                bean.setDownloadSource(record.source);
                bean.setDownloadPicView(record.picture);
                bean.setDownloadTime(format.format(new Date(record.time)));
                list.add(bean);
            }
            return list;
        });
        // Deletes the listed records ("ids": "3,5" or a JSON array) of the signed-in account.
        BackendServer.register("us/V2/member/download/record/delete", call -> {
            State.Account user = call.user();
            if (user == null) {
                return Reply.expired();
            }
            List<Integer> ids = new ArrayList<>();
            com.google.gson.JsonElement value = call.params.get("ids");
            if (value != null && value.isJsonArray()) {
                value.getAsJsonArray().forEach(e -> ids.add(e.getAsInt()));
            } else if (value != null && !value.isJsonNull()) {
                for (String id : value.getAsString().split(",")) {
                    if (!id.trim().isEmpty()) {
                        ids.add(Integer.parseInt(id.trim()));
                    }
                }
            }
            int type = call.intParam("downloadType", 0);
            records().removeIf(r -> r.userId == user.id && r.downloadType == type && ids.contains(r.id));
            return Reply.ok(null);
        });
    }
}
