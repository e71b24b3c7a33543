// Stand-in for Lottie's network cache file type (com.airbnb.lottie.network.FileExtension); the
// served Lottie 5.2.0 has no GZIP entry, which AdEventHandler.loadComposition uses.
package app.ads;

public enum CacheFileType {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    CacheFileType(String extension) {
        this.extension = extension;
    }

    public String tempExtension() {
        return ".temp" + extension;
    }
}
