// Stand-in for the app's backend: the files app init points at (the update's APK, the WeChat
// customer-service QR code, the download-count rule picture).
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class MineEndpoints {
    /** A 1x1 PNG, the QR code and the rule picture. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private MineEndpoints() {
    }

    /** The bytes of the offered update's APK. */
    public static byte[] apk() {
        return State.stored("mine.apk", () -> "PK\u0003\u0004 rag update".getBytes(StandardCharsets.ISO_8859_1));
    }

    static void register() {
        BackendServer.register("files/app.apk", call ->
                Reply.raw(200, "application/vnd.android.package-archive", apk()));
        BackendServer.register("files/wechat_qr.png", call -> Reply.raw(200, "image/png", PNG));
        BackendServer.register("files/download_count.png", call -> Reply.raw(200, "image/png", PNG));
    }
}
