package app.media2;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.torroro.rag.model.bean.HttpBeanAppInit;

/**
 * The app-init answer of the backend, cached for the screens, and the login state read from MMKV.
 */
public final class AppInitStore {
    private static HttpBeanAppInit appInit;

    private AppInitStore() {
    }

    /** The cached app init: this run's answer, else the one stored by an earlier run, else null. */
    public static HttpBeanAppInit getAppInit() {
        if (appInit == null) {
            String json = MMKV.defaultMMKV().decodeString("app_init");
            if (json != null) {
                appInit = new Gson().fromJson(json, HttpBeanAppInit.class);
            }
        }
        return appInit;
    }

    /** The cached app init, or an empty one when none has come yet. */
    public static HttpBeanAppInit getConfig() {
        HttpBeanAppInit init = getAppInit();
        return init != null ? init : new HttpBeanAppInit();
    }

    /** Keeps the backend's app-init answer for this run and, as "app_init", for later runs. */
    public static void setAppInit(HttpBeanAppInit init) {
        appInit = init;
        MMKV.defaultMMKV().encode("app_init", new Gson().toJson(init));
    }

    /** The signed-in user's id, "" when nobody is signed in. */
    public static String getUserId() {
        String userId = MMKV.defaultMMKV().decodeString("userId");
        return userId != null ? userId : "";
    }

    /** Signed in: a token is stored. */
    public static boolean isLoggedIn() {
        String token = MMKV.defaultMMKV().decodeString("token");
        return token != null && !token.isEmpty();
    }

    /** The member state stored from the last account info ("is_vip"); false when signed out. */
    public static boolean isVip() {
        return isLoggedIn() && MMKV.defaultMMKV().decodeBool("is_vip", false);
    }

    /** Drops the stored login (user id, token, member state). */
    public static void clearLoginInfo() {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.removeValueForKey("userId");
        mmkv.removeValueForKey("token");
        mmkv.removeValueForKey("is_vip");
    }

    /** Logs a line of the ad and login code that reports through this store. */
    public static void log(String message) {
        app.logging.Logger2.log(message);
    }
}
