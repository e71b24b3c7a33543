// Stand-in for the app's backend: what the start asks (app control switches, app init).
package backend;

import com.torroro.rag.model.bean.HttpBeanAppControl;
import com.torroro.rag.model.bean.HttpBeanAppInit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StartEndpoints {
    private StartEndpoints() {
    }

    /**
     * The app-control switches, in the order the app reads them: the first decides the splash ad,
     * the third the rewarded ad offered by the member dialog. A test may change them.
     */
    public static Map<String, Integer> switches() {
        return State.stored("switches", () -> {
            Map<String, Integer> map = new LinkedHashMap<>();
            map.put("splash_ad", 0);
            map.put("chunked_download", 1);
            map.put("reward_ad", 1);
            map.put("common_problem", 1);
            return map;
        });
    }

    /** The features app init hands out ("RSA": request encryption). A test may change them. */
    public static Map<String, Boolean> features() {
        return State.stored("features", () -> {
            Map<String, Boolean> map = new LinkedHashMap<>();
            map.put("RSA", true);
            return map;
        });
    }

    /**
     * What app init offers beyond its defaults: "versionCode" (the update's version; by default the
     * one the app runs), "forceUpdate" ("1": that update is forced), "wechatType" (customer service:
     * "1" dialog, "2" chat, else WeChat). A test may set them.
     */
    public static Map<String, String> offers() {
        return State.stored("offers", LinkedHashMap::new);
    }

    static void register() {
        BackendServer.register("us/V2/app/control", call -> {
            List<HttpBeanAppControl> list = new ArrayList<>();
            switches().forEach((name, open) -> {
                HttpBeanAppControl control = new HttpBeanAppControl();
                control.setName(name);
                control.setIsOpen(open);
                list.add(control);
            });
            return list;
        });
        BackendServer.register("us/V2/app/init", call -> {
            HttpBeanAppInit init = new HttpBeanAppInit();
            HttpBeanAppInit.Update update = new HttpBeanAppInit.Update();
            // The version the backend offers is the one the app runs (no update) unless a test offers another.
            update.setVersionCode(offers().getOrDefault("versionCode", call.header("VersionCode")));
            // An update is shown when the version on offer is above the request's, and forced as the offer says.
            boolean newer = Integer.parseInt(update.getVersionCode()) > Integer.parseInt(call.header("VersionCode"));
            update.setForceUpdate(newer ? offers().getOrDefault("forceUpdate", "0") : "0");
            update.setShowUpdate(newer ? "1" : "0");
            update.setAppAddress("http://127.0.0.1:" + BackendServer.PORT + "/files/app.apk");
            init.setAppUpdates(update);
            HttpBeanAppInit.Wechat wechat = new HttpBeanAppInit.Wechat();
            wechat.setNumber("torroro_service");
            wechat.setType(offers().get("wechatType"));
            wechat.setImage("http://127.0.0.1:" + BackendServer.PORT + "/files/wechat_qr.png");
            init.setWechat(wechat);
            init.setDownloadCountImageAddress("http://127.0.0.1:" + BackendServer.PORT + "/files/download_count.png");
            init.setFeatures(new LinkedHashMap<>(features()));
            init.setWhisperModelPath(SubtitleEndpoints.modelUrl());
            return init;
        });
    }
}
