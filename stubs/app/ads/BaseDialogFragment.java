// Stand-in for Lottie's network cache (com.airbnb.lottie.network.NetworkCache), under the name
// AdEventHandler gives it; its file writing is package-private in the served Lottie 5.2.0.
// Holds only what AdEventHandler.loadComposition calls.
package app.ads;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaseDialogFragment {
    private final File cacheDir;

    public BaseDialogFragment(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public File getNetworkCacheDir() {
        // Unlike Lottie, which deletes a plain file at the cache path before creating the folder,
        // this stub only calls mkdirs, so such a file stays.
        if (!cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static String cacheFileName(String url, CacheFileType extension, boolean isTemp) {
        return "lottie_cache_" + url.replaceAll("\\W+", "") + (isTemp ? extension.tempExtension() : extension.extension);
    }

    public File writeCacheFile(String url, InputStream stream, CacheFileType extension) throws IOException {
        File file = new File(getNetworkCacheDir(), cacheFileName(url, extension, true));
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            stream.close();
        }
        return file;
    }
}
