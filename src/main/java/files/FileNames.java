package files;

/**
 * Fixed names of the helper files in a download's working folder.
 */
public final class FileNames {
    private FileNames() {
    }

    /** "m3u8" gives "index.m3u8". */
    public static String forExtension(String extension) {
        return "index." + extension;
    }
}
