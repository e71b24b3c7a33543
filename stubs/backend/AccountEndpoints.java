// Stand-in for the app's backend: accounts (sign-up, logins, SMS codes, WeChat, password, cancel), user info, log upload.
package backend;

import com.torroro.rag.model.bean.HttpBeanAccountInfo;
import com.torroro.rag.model.bean.HttpBeanUserInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountEndpoints {
    private AccountEndpoints() {
    }

    /** Uploaded debug logs (the raw multipart bodies), in order of arrival. */
    public static List<byte[]> uploadedLogs() {
        return State.stored("uploaded_logs", CopyOnWriteArrayList::new);
    }

    /** Makes the account a member: only for a test's own call, nothing in the app leads here. */
    public static void makeVip(String phone) {
        State.account(phone).vip = true;
    }

    private static Map<String, Object> session(State.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", account.id);
        data.put("token", State.login(account));
        return data;
    }

    private static Reply ok(String message) {
        Reply reply = Reply.ok(null);
        reply.message = message;
        return reply;
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static Object sendCode(Call call, String purpose, boolean mustExist, boolean mustBeNew) {
        String phone = call.param("mobilePhone");
        if (!validPhone(phone)) {
            return Reply.fail("1001", "请输入正确的手机号");
        }
        State.Account account = State.account(phone);
        if (mustExist && (account == null || account.extra.containsKey("cancelled"))) {
            return Reply.fail("1003", "该手机号未注册");
        }
        if (mustBeNew && account != null && !account.extra.containsKey("cancelled")) {
            return Reply.fail("1004", "该手机号已注册");
        }
        State.newCode(purpose, phone);
        return ok("验证码已发送");
    }

    private static State.Account active(String phone) {
        State.Account account = State.account(phone);
        return account == null || account.extra.containsKey("cancelled") ? null : account;
    }

    static void register() {
        BackendServer.register("us/V2/sms/code/register", call -> sendCode(call, "register", false, true));
        BackendServer.register("us/V2/sms/code/message/login", call -> sendCode(call, "login", true, false));
        BackendServer.register("us/V2/sms/code/forgot/password", call -> sendCode(call, "forgot", true, false));
        BackendServer.register("us/V2/sms/code/bind/mobile", call -> sendCode(call, "bind", false, false));
        BackendServer.register("us/V2/new/register/phone", call -> {
            String phone = call.param("mobilePhone");
            String password = call.param("password");
            if (!validPhone(phone)) {
                return Reply.fail("1001", "请输入正确的手机号");
            }
            if (password == null || password.length() < 6) {
                return Reply.fail("1005", "密码至少6位");
            }
            if (active(phone) != null) {
                return Reply.fail("1004", "该手机号已注册");
            }
            if (!State.checkCode("register", phone, call.param("verifyCode"))) {
                return Reply.fail("1002", "验证码错误");
            }
            return session(State.addAccount(phone, password));
        });
        BackendServer.register("us/V2/password/login", call -> {
            State.Account account = active(call.param("mobilePhone"));
            if (account == null || account.password == null || !account.password.equals(call.param("password"))) {
                return Reply.fail("1006", "手机号或密码错误");
            }
            return session(account);
        });
        BackendServer.register("us/V2/phone/login", call -> {
            String phone = call.param("mobilePhone");
            State.Account account = active(phone);
            if (account == null) {
                return Reply.fail("1003", "该手机号未注册");
            }
            if (!State.checkCode("login", phone, call.param("verifyCode"))) {
                return Reply.fail("1002", "验证码错误");
            }
            return session(account);
        });
        BackendServer.register("us/V2/forgot/password", call -> {
            String phone = call.param("mobilePhone");
            State.Account account = active(phone);
            if (account == null) {
                return Reply.fail("1003", "该手机号未注册");
            }
            String password = call.param("password");
            if (password == null || password.length() < 6) {
                return Reply.fail("1005", "密码至少6位");
            }
            if (!State.checkCode("forgot", phone, call.param("verifyCode"))) {
                return Reply.fail("1002", "验证码错误");
            }
            account.password = password;
            return ok("密码已重置");
        });
        // WeChat's one-time code stands for the WeChat user: its openId/unionid are derived from it.
        BackendServer.register("us/V2/new/we/chat/login/{code}", call -> {
            String code = call.var("code");
            if (code == null || code.isEmpty()) {
                return Reply.fail("1007", "微信授权失败");
            }
            String openId = "o" + Integer.toHexString(code.hashCode());
            for (State.Account account : State.accounts) {
                if (openId.equals(account.extra.get("openId")) && !account.extra.containsKey("cancelled")) {
                    return session(account);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("openId", openId);
            data.put("unionid", "u" + Integer.toHexString(code.hashCode()));
            return data;
        });
        BackendServer.register("us/V2/bind/mobile", call -> {
            String phone = call.param("mobilePhone");
            if (!validPhone(phone)) {
                return Reply.fail("1001", "请输入正确的手机号");
            }
            if (!State.checkCode("bind", phone, call.param("verifyCode"))) {
                return Reply.fail("1002", "验证码错误");
            }
            State.Account account = active(phone);
            if (account == null) {
                account = State.addAccount(phone, null);
            }
            account.extra.put("openId", call.param("openId"));
            account.extra.put("unionid", call.param("unionid"));
            return session(account);
        });
        BackendServer.register("us/V2/member/info", call -> {
            State.Account account = call.user();
            if (account == null) {
                return Reply.expired();
            }
            HttpBeanUserInfo info = new HttpBeanUserInfo();
            info.setMobilePhone(account.phone);
            info.setNickname(account.nickname);
            return info;
        });
        BackendServer.register("us/V2/member/account", call -> {
            State.Account account = call.user();
            if (account == null) {
                return Reply.expired();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("availableDownCount", account.vip ? 999 : (int) account.extra.getOrDefault("availableDownCount", 3));
            data.put("flow", 0.0);
            data.put("memberExpiredDate", account.vip ? (String) account.extra.getOrDefault("vipUntil", "2099-12-31") : "");
            data.put("status", account.vip ? "1" : "0");
            return data;
        });
        BackendServer.register("us/V2/member/new/info/change", call -> {
            State.Account account = call.user();
            if (account == null) {
                return Reply.expired();
            }
            String nickname = call.param("nickname");
            if (nickname == null || nickname.trim().isEmpty()) {
                return Reply.fail("1008", "昵称不能为空");
            }
            account.nickname = nickname.trim();
            return ok("修改成功");
        });
        BackendServer.register("us/V2/sms/code/change/password", call -> codeForUser(call, "change_password"));
        BackendServer.register("us/V2/sms/code/we_chat/unbundle", call -> codeForUser(call, "unbind"));
        BackendServer.register("us/V2/sms/code/log/out/user", call -> codeForUser(call, "cancel"));
        BackendServer.register("us/V2/member/new/change/password", call -> {
            State.Account account = call.user();
            if (account == null) {
                return Reply.expired();
            }
            String password = call.param("password");
            if (password == null || password.length() < 6) {
                return Reply.fail("1005", "密码至少6位");
            }
            if (!State.checkCode("change_password", account.phone, call.param("verifyCode"))) {
                return Reply.fail("1002", "验证码错误");
            }
            account.password = password;
            State.tokens.values().removeIf(a -> a == account);
            return ok("密码修改成功，请重新登录");
        });
        BackendServer.register("us/V2/we_chat/unbundle", call -> {
            State.Account account = call.user();
            if (account == null) {
                return Reply.expired();
            }
            if (!State.checkCode("unbind", account.phone, call.param("verifyCode"))) {
                return Reply.fail("1002", "验证码错误");
            }
            if (account.extra.remove("openId") == null) {
                return Reply.fail("1009", "未绑定微信");
            }
            account.extra.remove("unionid");
            return ok("解绑成功");
        });
        BackendServer.register("us/V2/log/out/user", call -> {
            State.Account account = call.user();
            if (account == null) {
                return Reply.expired();
            }
            if (!State.checkCode("cancel", account.phone, call.param("verifyCode"))) {
                return Reply.fail("1002", "验证码错误");
            }
            account.extra.put("cancelled", Boolean.TRUE);
            State.tokens.values().removeIf(a -> a == account);
            return ok("账号已注销");
        });
        BackendServer.register("us/V2/upload/appLog", call -> {
            if (call.body == null || call.body.length == 0) {
                return Reply.fail("1010", "日志为空");
            }
            uploadedLogs().add(call.body);
            return ok("上传成功");
        });
    }

    /** The signed-in user's code (the sheets may send the number or not: the account's own is used). */
    private static Object codeForUser(Call call, String purpose) {
        State.Account account = call.user();
        if (account == null) {
            return Reply.expired();
        }
        String phone = call.param("mobilePhone");
        if (phone != null && !phone.isEmpty() && !phone.equals(account.phone)) {
            return Reply.fail("1011", "手机号与当前账号不一致");
        }
        State.newCode(purpose, account.phone);
        return ok("验证码已发送");
    }
}
