/*
 * Gathers request fields in a map and serializes them into a JSON RequestBody for the services'
 * @Body parameters.
 */
package app.ads.adapter;

import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.logging.Logger2;

public final class RequestParams {
    public static final MediaType JSON_MEDIA_TYPE = Logger2.parseMediaType("application/json;charset=utf-8");
    public final HashMap params = new HashMap();
    public final Gson gson = new Gson();

    /**
     * The value comes first and the key second. A null value is dropped, so its key is left out of
     * the JSON, and a repeated key keeps the last value.
     */
    public final void put(Object obj, String key) {
        if (obj != null) {
            this.params.put(key, obj);
        }
    }

    /**
     * Uses this class's default Gson, not ApiClient's, so HTML characters are escaped. An empty
     * map gives "{}".
     */
    public final RequestBody buildBody() {
        RequestBody.Companion companion = RequestBody.Companion;
        Object obj = this.params;
        String json = this.gson.toJson(obj);
        companion.getClass();
        return companion.create(json, JSON_MEDIA_TYPE);
    }
}
