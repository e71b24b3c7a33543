package http;

import okhttp3.MediaType;

/** Media types of the request bodies. */
public final class MediaTypes {
    public static final MediaType json = MediaType.get("application/json; charset=utf-8");

    private MediaTypes() {
    }
}
