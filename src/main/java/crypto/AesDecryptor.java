package crypto;

import com.google.gson.Gson;
import com.torroro.rag.MyApplication;
import com.torroro.rag.model.bean.HttpBean;

import http.HttpConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ResultCallback;
import app.logging.Logger2;

import retrofit2.Response;

/**
 * ResponseObserver's fallback for an answer not sealed with the request's own key (rsaFlag false, or a
 * request sent without encryption): text data is AES/CBC under the app's fixed key and iv
 * (HttpConfig), other data is taken as plain JSON.
 */
public final class AesDecryptor {
    private final AdCallbackAdapter owner;

    public AesDecryptor(AdCallbackAdapter owner) {
        this.owner = owner;
    }

    /** resp is a successful response with a body. */
    public void decrypt(Response resp, ResultCallback callback) {
        HttpBean httpBean = (HttpBean) resp.body();
        if (!"0".equals(httpBean.getCode())) {
            if ("4000".equals(httpBean.getCode()) && owner.target != null) {
                ((MyApplication) owner.target).relaunchLogin();
            }
            callback.onFailure(httpBean);
            return;
        }
        Object data = httpBean.getData();
        if (data == null || "".equals(data)) {
            httpBean.setDataJson("");
        } else if (data instanceof String) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(HttpConfig.AES_KEY), "AES"),
                        new IvParameterSpec(Base64.getDecoder().decode(HttpConfig.AES_IV)));
                httpBean.setDataJson(new String(cipher.doFinal(Base64.getDecoder().decode((String) data)),
                        StandardCharsets.UTF_8));
            } catch (Throwable e) {
                Logger2.log("AES decrypt error: " + e.getMessage());
                httpBean.setCode("1006");
                httpBean.setMessage("Exception：decryption failure");
                callback.onFailure(httpBean);
                return;
            }
        } else {
            httpBean.setDataJson(new Gson().toJson(data));
        }
        callback.onSuccess(httpBean);
    }
}
