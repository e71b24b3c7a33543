package media;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * An HLS media playlist being downloaded: its address, the request headers, and once parsed the
 * segment addresses plus a local copy (playlistFile) that names the downloaded segment files, so
 * ffmpeg can join them.
 */
public final class M3u8Playlist {
    public Object url;
    public Object baseUrl;
    public Object headers;
    public StringBuilder content;
    public File playlistFile;
    public File keyFile;
    public boolean parsed;
    public Object segments;

    /**
     * Reads the playlist text. Segment lines are made absolute against baseUrl; the local copy
     * names each segment by the file a DownloadSingleTask with suffix "m4s" gives it. Returns
     * whether the text held any segment.
     */
    public final boolean parse(String text) {
        ArrayList<String> list = new ArrayList<>();
        content = new StringBuilder();
        for (String raw : text.split("\r?\n")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#")) {
                content.append(line).append('\n');
                continue;
            }
            String segmentUrl = resolve(line);
            list.add(segmentUrl);
            content.append(EncryptUtils.encryptMD5ToString(segmentUrl)).append(".m4s\n");
        }
        segments = list.toArray(new String[0]);
        parsed = !list.isEmpty() && text.trim().startsWith("#EXTM3U");
        if (parsed) {
            FileIOUtils.writeFileFromString(playlistFile, content.toString());
        }
        return parsed;
    }

    private String resolve(String line) {
        if (line.startsWith("http://") || line.startsWith("https://")) {
            return line;
        }
        String base = (String) baseUrl;
        if (line.startsWith("/")) {
            // Relative to the host: "http://h:1/a/b/" + "/c.ts" gives "http://h:1/c.ts".
            int hostEnd = base.indexOf('/', base.indexOf("//") + 2);
            return (hostEnd < 0 ? base : base.substring(0, hostEnd)) + line;
        }
        return base + line;
    }
}
