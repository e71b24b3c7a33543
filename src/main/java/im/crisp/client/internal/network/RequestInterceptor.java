package im.crisp.client.internal.network;

import android.os.Build;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import account.UserManager;

import config.AppConfig;

import crypto.Encryptor;

import f8.F_2;
import f8.G_2;
import f8.K_2;
import f8.M_2;
import f8.u_2;
import f8.v_2;
import f8.x_2;

import http.HttpConfig;
import http.MediaTypes;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import k8.f_2;

import app.logging.Logger2;

import model.EncryptedData;

import org.json.JSONException;
import org.json.JSONObject;

import u8.i;

/**
 * Interceptor whose behaviour is selected by {@link #type}: 0 requires network connectivity,
 * 1 adds the app headers, any other value encrypts the request parameters or body.
 */
public final class RequestInterceptor implements x_2 {
    public final int type;

    public RequestInterceptor(int type) {
        this.type = type;
    }

    @Override
    public final M_2 a(@NonNull f_2 chain) throws IOException {
        switch (this.type) {
            case 0:
                return NetworkMonitor.intercept(chain);
            case 1:
                {
                    F_2 builder = chain.e.a();
                    // These headers are added to every request passed through type 1.
                    builder.c("AppName", "1");
                    builder.c("Operating-System", "Android");
                    builder.c("PhoneVersion", "" + Build.VERSION.SDK_INT);
                    builder.c("Brand", AppConfig.brand);
                    builder.c("VersionCode", AppConfig.versionCode);
                    builder.c("VersionName", AppConfig.versionName);
                    builder.c("User-Id", UserManager.getUserId());
                    String token = MMKV.defaultMMKV().decodeString("token");
                    // A missing token is sent as an empty header, so the value is never null.
                    builder.c("Access-Token", token != null ? token : "");
                    return chain.b(builder.b());
                }
            default:
                {
                    // RSA stays enabled unless the feature map holds an explicit FALSE; a missing
                    // entry counts as enabled.
                    boolean rsaDisabled = Boolean.FALSE.equals(AppConfig.features.getOrDefault("RSA", Boolean.TRUE));
                    G_2 request = chain.e;
                    M_2 response;
                    if (rsaDisabled) {
                        Logger2.log("ENCRYPT_INTERCEPTOR: RSA is disabled");
                        response = chain.b(request);
                    } else {
                        // A case-insensitive GET match chooses the query-parameter path; every
                        // other method encrypts the body.
                        boolean isGet = "GET".equalsIgnoreCase(request.b);
                        Encryptor encryptor = HttpConfig.encryptor;
                        String plainText = null;
                        v_2 url = request.a;
                        K_2 body = request.d;
                        EncryptedData encrypted;
                        if (isGet) {
                            // Query parameters are encrypted as a JSON object
                            Set<String> names = url.h();
                            // With no query parameters, plainText stays null and null is passed to
                            // encrypt.
                            if (!names.isEmpty()) {
                                try {
                                    JSONObject object = new JSONObject();
                                    for (String name : names) {
                                        for (String value : url.i(name)) {
                                            // putOpt keeps one value per name and skips null
                                            // values, so "?t=1&t=2" becomes {"t":"2"} and a
                                            // parameter without a value is left out.
                                            object.putOpt(name, value);
                                        }
                                    }
                                    plainText = object.toString();
                                } catch (Throwable e) {
                                    Logger2.log("generateJsonFromUrl error: " + e.getMessage());
                                }
                            }
                            encrypted = encryptor.encrypt(plainText);
                            // When encrypt returns null, the original URL is kept unchanged.
                            if (encrypted != null) {
                                u_2 urlBuilder = url.f();
                                for (String name : url.h()) {
                                    urlBuilder.e(name);
                                }
                                String key = encrypted.key;
                                urlBuilder.e("key");
                                urlBuilder.a("key", key);
                                String iv = encrypted.iv;
                                urlBuilder.e("iv");
                                urlBuilder.a("iv", iv);
                                String data = encrypted.data;
                                // Key and iv are always written; data only when it is non-null.
                                if (data != null) {
                                    urlBuilder.e("data");
                                    urlBuilder.a("data", data);
                                }
                                url = urlBuilder.b();
                            }
                        } else {
                            if (body != null) {
                                // The whole body is copied into memory to obtain its text; a null
                                // body leaves plainText null.
                                i buffer = new i();
                                body.writeTo(buffer);
                                plainText = buffer.N();
                            }
                            encrypted = encryptor.encrypt(plainText);
                            if (encrypted != null) {
                                String json;
                                try {
                                    json = new JSONObject().putOpt("key", encrypted.key).putOpt("iv", encrypted.iv)
                                            .putOpt("data", encrypted.data).toString();
                                } catch (JSONException e) {
                                    Logger2.log("EncryptedData toJson error: " + e.getMessage());
                                    // If the JSON cannot be built, an empty body is sent.
                                    json = "";
                                }
                                body = K_2.create(json, MediaTypes.json);
                            }
                        }
                        // Both branches rebuild the request: GET changes only the URL, the others
                        // only the body.
                        F_2 builder = request.a();
                        builder.a = url;
                        builder.e(EncryptedData.class, encrypted);
                        builder.d = body;
                        response = chain.b(builder.b());
                    }
                    return response;
                }
        }
    }
}
