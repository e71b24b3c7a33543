/*
 * Implements an OkHttp interceptor whose per-instance type picks one of three request
 * transformations before the chain proceeds. Type 0 defers to NetworkMonitor, which fails the call
 * with an IOException when no connectivity is reported. Type 1 stamps app, device, user and token
 * headers. Any other type encrypts GET query parameters or a non-GET body with
 * HttpConfig.encryptor, unless the RSA feature flag is false. In that case it replaces them with
 * key, iv and data fields and tags the request with the EncryptedData. NetworkMonitor.createClient
 * installs an instance of type 0.
 */
package im.crisp.client.internal.network;

import android.os.Build;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import app.config.AppConfig;
import app.media2.AppInitStore;

import crypto.Encryptor;

import http.HttpConfig;
import http.MediaTypes;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import app.logging.Logger2;

import model.EncryptedData;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Interceptor whose behaviour is selected by {@link #type}: 0 requires network connectivity,
 * 1 adds the app headers, any other value encrypts the request parameters or body.
 */
public final class RequestInterceptor implements Interceptor {
    /**
     * Fixed at construction, so one instance always applies the same transformation.
     */
    public final int type;

    public RequestInterceptor(int type) {
        this.type = type;
    }

    @Override
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        switch (this.type) {
            case 0:
                return NetworkMonitor.intercept(chain);
            case 1:
                {
                    // header() replaces any existing value with the same name instead of adding a
                    // second one.
                    Request.Builder builder = chain.request().newBuilder();
                    builder.header("AppName", "1");
                    builder.header("Operating-System", "Android");
                    // Concatenation turns the int SDK level into text, e.g. 33 becomes "33".
                    builder.header("PhoneVersion", "" + Build.VERSION.SDK_INT);
                    builder.header("Brand", AppConfig.brand);
                    builder.header("VersionCode", AppConfig.versionCode);
                    builder.header("VersionName", AppConfig.versionName);
                    builder.header("User-Id", AppInitStore.getUserId());
                    // A missing token becomes an empty header, because OkHttp does not accept a
                    // null header value.
                    String token = MMKV.defaultMMKV().decodeString("token");
                    builder.header("Access-Token", token != null ? token : "");
                    return chain.proceed(builder.build());
                }
            default:
                {
                    // An absent "RSA" entry defaults to TRUE, so encryption is skipped only when
                    // the flag is mapped explicitly to Boolean.FALSE.
                    boolean rsaDisabled = Boolean.FALSE.equals(AppConfig.features.getOrDefault("RSA", Boolean.TRUE));
                    Request request = chain.request();
                    Response response;
                    if (rsaDisabled) {
                        Logger2.log("ENCRYPT_INTERCEPTOR: RSA is disabled");
                        response = chain.proceed(request);
                    } else {
                        boolean isGet = "GET".equalsIgnoreCase(request.method());
                        Encryptor encryptor = HttpConfig.encryptor;
                        String plainText = null;
                        HttpUrl url = request.url();
                        RequestBody body = request.body();
                        EncryptedData encrypted;
                        if (isGet) {
                            // Query parameters are encrypted as a JSON object
                            Set<String> names = url.queryParameterNames();
                            if (!names.isEmpty()) {
                                try {
                                    JSONObject object = new JSONObject();
                                    for (String name : names) {
                                        // putOpt overwrites a repeated name and skips null values.
                                        // For example, ?a=1&a=2&flag gives {"a":"2"}.
                                        for (String value : url.queryParameterValues(name)) {
                                            object.putOpt(name, value);
                                        }
                                    }
                                    plainText = object.toString();
                                } catch (Throwable e) {
                                    Logger2.log("generateJsonFromUrl error: " + e.getMessage());
                                }
                            }
                            // The encryptor is called even when there are no parameters; if it
                            // returns null, the URL is sent unchanged.
                            encrypted = encryptor.encrypt(plainText);
                            if (encrypted != null) {
                                HttpUrl.Builder urlBuilder = url.newBuilder();
                                // Every original parameter is removed, so ?page=2&q=x becomes
                                // ?key=…&iv=…; data is appended only when it is non-null.
                                for (String name : url.queryParameterNames()) {
                                    urlBuilder.removeAllQueryParameters(name);
                                }
                                String key = encrypted.key;
                                urlBuilder.removeAllQueryParameters("key");
                                urlBuilder.addQueryParameter("key", key);
                                String iv = encrypted.iv;
                                urlBuilder.removeAllQueryParameters("iv");
                                urlBuilder.addQueryParameter("iv", iv);
                                String data = encrypted.data;
                                if (data != null) {
                                    urlBuilder.removeAllQueryParameters("data");
                                    urlBuilder.addQueryParameter("data", data);
                                }
                                url = urlBuilder.build();
                            }
                        } else {
                            if (body != null) {
                                // The whole body is copied into memory and decoded as UTF-8 to
                                // form the plaintext.
                                Buffer buffer = new Buffer();
                                body.writeTo(buffer);
                                plainText = buffer.readUtf8();
                            }
                            encrypted = encryptor.encrypt(plainText);
                            if (encrypted != null) {
                                String json;
                                try {
                                    json = new JSONObject().putOpt("key", encrypted.key).putOpt("iv", encrypted.iv)
                                            .putOpt("data", encrypted.data).toString();
                                } catch (JSONException e) {
                                    Logger2.log("EncryptedData toJson error: " + e.getMessage());
                                    // If building the JSON fails, the request is sent with an
                                    // empty JSON body.
                                    json = "";
                                }
                                // The replacement body takes the JSON media type, whatever content
                                // type the original body had.
                                body = RequestBody.create(json, MediaTypes.json);
                            }
                        }
                        // The request is rebuilt even when nothing was encrypted. A null
                        // EncryptedData leaves no tag, which lets later stages tell whether
                        // encryption happened.
                        Request.Builder builder = request.newBuilder();
                        builder.url(url);
                        builder.tag(EncryptedData.class, encrypted);
                        builder.method(request.method(), body);
                        response = chain.proceed(builder.build());
                    }
                    return response;
                }
        }
    }
}
