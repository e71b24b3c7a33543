// Stand-in for the app's backend: member products (from products.json), the rules text, the VIP
// discounts (an hour's offer per account) and payment orders (created for real, never paid).
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MemberEndpoints {
    private MemberEndpoints() {
    }

    /** One created order: who, which product, how, and whether it was paid (never, unless a test says so). */
    public static final class Order {
        public String orderNo;
        public int userId;
        public int settingId;
        public int payType;
        public boolean paid;
    }

    public static List<Order> orders() {
        return State.stored("orders", CopyOnWriteArrayList::new);
    }

    /** The products of products.json beside this file. */
    public static List<Map<String, Object>> products() {
        return State.stored("products", () -> {
            try (Reader reader = new InputStreamReader(new FileInputStream(new File(System.getProperty("user.dir"), "stubs/backend/products.json")), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, new TypeToken<List<Map<String, Object>>>() {}.getType());
            } catch (Exception e) {
                throw new IllegalStateException("products.json", e);
            }
        });
    }

    private static Map<String, Object> product(int settingId) {
        for (Map<String, Object> product : products()) {
            if (((Number) product.get("settingId")).intValue() == settingId) {
                return product;
            }
        }
        return null;
    }

    static void register() {
        BackendServer.register("us/V2/new/recharge/setting/query", call -> products());
        BackendServer.register("us/V2/role/info/{id}", call -> {
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("content", "开通会员后可无限次下载，会员到期后自动失效，不自动续费。");
            return rule;
        });
        BackendServer.register("us/V2/preferential/recharge/setting/query", call -> {
            State.Account account = call.user();
            if (account == null) {
                return Reply.ok(null);   // the offer is per account: none without one
            }
            // Each account is offered the discount for an hour from its first query (account.extra
            // "discountEnds", ms; a test may end it); after that none is offered.
            long left = ((Number) account.extra.computeIfAbsent("discountEnds", k -> System.currentTimeMillis() + 3600_000L)).longValue() - System.currentTimeMillis();
            if (left <= 0) {
                return Reply.ok(null);
            }
            Map<String, Object> monthly = new LinkedHashMap<>();
            monthly.put("list", products());
            monthly.put("role", "<p>限时优惠，活动结束后恢复原价。</p>");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("backgroundImg", "");
            data.put("themeImg", "");
            data.put("expirationTime", left / 1000);
            data.put("monthly", monthly);
            return data;
        });
        BackendServer.register("us/V2/pay/new/order", call -> {
            State.Account account = call.user();
            if (account == null) {
                return Reply.expired();
            }
            int settingId = call.intParam("settingId", -1);
            if (product(settingId) == null) {
                return Reply.fail("2001", "商品不存在");
            }
            Order order = new Order();
            order.orderNo = UUID.randomUUID().toString().replace("-", "");
            order.userId = account.id;
            order.settingId = settingId;
            order.payType = call.intParam("payType", 0);
            orders().add(order);
            Map<String, Object> data = new LinkedHashMap<>();
            if (order.payType == 1) {
                // These WeChat fields are made here: the prepayId is "wx" plus the order number
                // and the sign is only the hex of its hashCode, unlike WeChat Pay, whose prepay id
                // comes from its own order call and whose sign is a real signature over the
                // fields.
                data.put("appId", "YOUR_WECHAT_APP_ID");
                data.put("partnerId", "1900000109");
                data.put("prepayId", "wx" + order.orderNo);
                data.put("package", "Sign=WXPay");
                data.put("nonceStr", order.orderNo.substring(0, 16));
                data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.put("sign", Integer.toHexString(order.orderNo.hashCode()));
            } else {
                // Only out_trade_no and total_amount, unsigned, unlike an Alipay order string,
                // which also carries the app id, the order content and a signature.
                data.put("orderInfo", "out_trade_no=" + order.orderNo + "&total_amount=" + product(settingId).get("sellPrice"));
            }
            return data;
        });
    }
}
