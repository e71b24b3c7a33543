/*
 * Turns each Retrofit Response into one success or failure call on a callback, in a mode chosen by
 * type. Mode 0 decrypts the server's data field, either itself with the AES key and IV tagged on
 * the request as EncryptedData, or by handing the response to AesDecryptor. Other modes only write
 * data back out as JSON. Both modes report an empty body as code 1002 and a non-2xx status as
 * 1003, and they send code 4000 through relaunchLogin before failing. Stream errors go to
 * AdCallbackAdapter.baseHandleError.
 */
package app.ads.adapter;

import app.view.callback.ScreenActionHandler;

import com.torroro.rag.MyApplication;
import com.torroro.rag.model.bean.HttpBean;
import com.google.gson.Gson;

import crypto.AesDecryptor;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Response;

import app.logging.Logger2;

import model.EncryptedData;

public final class ResponseObserver implements Observer {
    /**
     * 0 selects the decrypting path with a ResultCallback. Any other value casts callback to
     * ScreenActionHandler, so onNext and onError throw ClassCastException if it is not one.
     */
    public final int type;
    public final ResultCallback callback;
    /**
     * Its target is cast to MyApplication for the 4000 relogin, and each AesDecryptor is built
     * from it.
     */
    public final AdCallbackAdapter owner;

    public ResponseObserver(AdCallbackAdapter owner, ResultCallback callback, int type) {
        this.type = type;
        this.owner = owner;
        this.callback = callback;
    }

    private final void releaseResources() {
    }

    private final void cancelRequest() {
    }

    private final void attachDisposable(Disposable disposable) {
    }

    private final void detachDisposable(Disposable disposable) {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {

    }

    @Override
    public final void onNext(Object response) {
        switch (type) {
            case (0): {
                final Response resp = (Response) response;
                EncryptedData encryptedData;

                AdCallbackAdapter cb = owner;
                // A new AesDecryptor is made for each response. Only the two fallback branches use
                // it.
                AesDecryptor decryptor = new AesDecryptor(cb);
                cb.getClass();
                // A non-2xx status ends in the last else as code 1003, so a 502 becomes
                // "Exception：502".
                if (resp.isSuccessful()) {
                    HttpBean httpBean = (HttpBean) resp.body();
                    if (httpBean != null) {
                        // Only an explicit false takes the AES route, and a null flag falls
                        // through to the hybrid branch. The URL is fetched only for the log line,
                        // so a failure there is logged and ignored.
                        if (Boolean.FALSE.equals(httpBean.isRsaflag())) {
                            String url = null;
                            try {
                                url = resp.raw().request().url().toString();
                            } catch (Throwable e) {
                                Logger2.log("tryGetUrl error: " + e.getMessage());
                            }
                            Logger2.log("混合加密不可用, 使用AES方式解密 : " + url);
                            decryptor.decrypt(resp, callback);
                        } else {
                            // Any code other than "0" skips decryption and is reported as a
                            // failure with the server's bean unchanged.
                            if ("0".equals(httpBean.getCode())) {

                                try {
                                    // Any failure to look up the EncryptedData tag counts as absent (null).
                                    encryptedData = resp.raw().request().tag(EncryptedData.class);
                                } catch (Throwable e2) {
                                    Logger2.log("tryGetEncryptedData error: " + e2.getMessage());
                                    encryptedData = null;
                                }
                                // Decrypts only when data is present and non-empty and the request
                                // carried key material. The data is Base64-decoded, then
                                // AES/CBC/PKCS5 decrypted with the tag's key and IV, then read as
                                // UTF-8.
                                if (httpBean.getData() != null && !"".equals(httpBean.getData()) && encryptedData != null) {
                                    String decryptedData = null;
                                    try {
                                        SecretKeySpec keySpec = new SecretKeySpec(encryptedData.aesKey, "AES");
                                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                                        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(encryptedData.aesIv));
                                        decryptedData = new String(
                                                cipher.doFinal(Base64.getDecoder().decode(httpBean.getData().toString())),
                                                StandardCharsets.UTF_8);
                                    } catch (Throwable e3) {
                                        // A key, cipher, Base64 or padding failure leaves
                                        // decryptedData null, which below becomes code 1006.
                                        Logger2.log("HybridCrypto decrypt error: " + e3.getMessage());
                                    }
                                    if (decryptedData != null) {
                                        httpBean.setDataJson(decryptedData);
                                        callback.onSuccess(httpBean);
                                    } else {
                                        httpBean.setCode("1006");
                                        httpBean.setMessage("Exception：decryption failure");
                                        callback.onFailure(httpBean);
                                    }
                                } else {
                                    // Without the tag, the response falls back to AesDecryptor
                                    // even when data is empty. With the tag but no data, it
                                    // succeeds with an empty dataJson.
                                    if (encryptedData == null) {
                                        Logger2.log("混合加密方式失败了, 使用AES方式解密.");
                                        decryptor.decrypt(resp, callback);
                                    } else {
                                        httpBean.setDataJson("");
                                        callback.onSuccess(httpBean);
                                    }
                                }
                            } else {
                                // Code 4000 restarts login when owner.target is set, then still
                                // reports failure so the caller gets the bean.
                                if ("4000".equals(httpBean.getCode())) {
                                    MyApplication application = (MyApplication) owner.target;
                                    if (application != null) {
                                        application.relaunchLogin();
                                    }
                                    callback.onFailure(httpBean);
                                } else {
                                    callback.onFailure(httpBean);
                                }
                            }
                        }
                    } else {
                        // A 2xx response whose body parsed to nothing.
                        HttpBean httpBean2 = new HttpBean();
                        httpBean2.setCode("1002");
                        httpBean2.setMessage("Exception：message body is empty");
                        callback.onFailure(httpBean2);
                    }
                } else {
                    HttpBean httpBean3 = new HttpBean();
                    httpBean3.setCode("1003");
                    httpBean3.setMessage("Exception：" + resp.code());
                    callback.onFailure(httpBean3);
                }
                break;
            }
            default: {
                final Response resp = (Response) response;


                AdCallbackAdapter obj = owner;
                ScreenActionHandler handler = (ScreenActionHandler) callback;
                if (resp.isSuccessful()) {
                    HttpBean httpBean = (HttpBean) resp.body();
                    if (httpBean != null) {
                        if ("0".equals(httpBean.getCode())) {
                            // Data is written back to JSON with a plain Gson, and null data yields
                            // the string "null".
                            String decryptedData = new Gson().toJson(httpBean.getData());
                            httpBean.setDataJson(decryptedData);
                            handler.onSuccess(httpBean);
                        } else {
                            if ("4000".equals(httpBean.getCode())) {
                                MyApplication application = (MyApplication) obj.target;
                                if (application != null) {
                                    application.relaunchLogin();
                                }
                                handler.onFailure(httpBean);
                            } else {
                                handler.onFailure(httpBean);
                            }
                        }
                    } else {
                        HttpBean httpBean2 = new HttpBean();
                        httpBean2.setCode("1002");
                        httpBean2.setMessage("Exception：message body is empty");
                        handler.onFailure(httpBean2);
                    }
                } else {
                    HttpBean httpBean3 = new HttpBean();
                    httpBean3.setCode("1003");
                    httpBean3.setMessage("Exception：" + resp.code());
                    handler.onFailure(httpBean3);
                }
                break;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Stream errors go to AdCallbackAdapter.baseHandleError, with the same split on callback type
        // as onNext.
        switch (type) {
            case (0): {
                AdCallbackAdapter.baseHandleError(owner, e, callback);
                break;
            }

            default: {
                AdCallbackAdapter.baseHandleError(owner, e, (ScreenActionHandler) callback);
                break;
            }
        }
    }

    @Override
    public final void onComplete() {
        // Completion triggers nothing in either mode, so the callback hears only from onNext or
        // onError.
        switch (type) {
            case (0): {
                break;
            }

            default: {

                break;
            }
        }
    }

}
