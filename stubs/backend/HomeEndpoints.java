// Stand-in for the app's backend: what the main screen asks (home banners, the home popup and its
// "don't show again" close record), and the pictures they point at.
package backend;

import com.torroro.rag.model.bean.HttpBeanBanner;
import com.torroro.rag.model.bean.HttpBeanPopup;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HomeEndpoints {
    /** A 1x1 PNG, the picture of every banner and popup. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private HomeEndpoints() {
    }

    static String base() {
        return "http://127.0.0.1:" + BackendServer.PORT + "/";
    }

    /** The banners of each page type (3: home). A test may change them. */
    public static List<HttpBeanBanner> banners() {
        return State.stored("home.banners", () -> {
            List<HttpBeanBanner> list = new CopyOnWriteArrayList<>();
            HttpBeanBanner link = new HttpBeanBanner();
            link.setPicUrl(base() + "home/images/banner_event.png");
            link.setUrlType("0");
            link.setOutsideChain(base() + "home/pages/event.html");
            list.add(link);
            HttpBeanBanner vip = new HttpBeanBanner();
            vip.setPicUrl(base() + "home/images/banner_vip.png");
            vip.setUrlType("1");
            list.add(vip);
            return list;
        });
    }

    /** The home popups, first one not closed for good is shown. A test may change them. */
    public static List<HttpBeanPopup> popups() {
        return State.stored("home.popups", () -> {
            List<HttpBeanPopup> list = new CopyOnWriteArrayList<>();
            HttpBeanPopup popup = new HttpBeanPopup();
            popup.setId(1);
            popup.setPictureAddress(base() + "home/images/popup.png");
            popup.setUrlType("0");
            popup.setOutsideChain(base() + "home/pages/event.html");
            list.add(popup);
            return list;
        });
    }

    /** Popup ids a client (see client) closed with "don't show again" (a signed-in user by id, else the device). */
    public static Set<Integer> closedPopups(String client) {
        Map<String, Set<Integer>> closed = State.stored("home.closedPopups", ConcurrentHashMap::new);
        return closed.computeIfAbsent(client, k -> ConcurrentHashMap.newKeySet());
    }

    /** The client of a call: "user:ID" when signed in, else "guest". */
    public static String client(Call call) {
        State.Account user = call.user();
        return user != null ? "user:" + user.id : "guest";
    }

    static void register() {
        BackendServer.register("us/V2/slideshow/page/{type}", call -> {
            // Only the home page (type 3) has banners.
            return "3".equals(call.var("type")) ? banners() : List.of();
        });
        BackendServer.register("us/V2/home/page/popup/window/page", call -> {
            // The popup is per user: a token that no longer signs anyone in is a lapsed session.
            if (!call.token().isEmpty() && call.user() == null) {
                return Reply.expired();
            }
            Set<Integer> closed = closedPopups(client(call));
            for (HttpBeanPopup popup : popups()) {
                if (!closed.contains(popup.getId())) {
                    return popup;
                }
            }
            return Reply.ok(null);
        });
        BackendServer.register("us/V2/close/popover/record/add/{id}", call -> {
            int id;
            try {
                id = Integer.parseInt(call.var("id"));
            } catch (NumberFormatException e) {
                return Reply.fail("1001", "bad popup id");
            }
            boolean known = popups().stream().anyMatch(p -> p.getId() == id);
            if (!known) {
                return Reply.fail("1001", "no such popup");
            }
            closedPopups(client(call)).add(id);
            return Reply.ok(null);
        });
        BackendServer.register("home/images/{name}", call -> Reply.raw(200, "image/png", PNG));
        BackendServer.register("home/pages/{name}", call -> Reply.raw(200, "text/html; charset=utf-8",
                "<html><body><h1>活动</h1></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }
}
