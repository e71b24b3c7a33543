// Stand-in for the app's backend: its memory (accounts, tokens, SMS codes, whatever an area keeps).
package backend;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class State {
    public static final class Account {
        public int id;
        public String phone;
        public String password;
        public String nickname;
        public String wechatCode;
        /** Never true unless a test's own call makes it so. */
        public boolean vip;
        /** Anything else an area keeps per account. */
        public final Map<String, Object> extra = new ConcurrentHashMap<>();
    }

    public static final List<Account> accounts = new CopyOnWriteArrayList<>();
    public static final Map<String, Account> tokens = new ConcurrentHashMap<>();
    /** SMS codes by purpose + ":" + phone. */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Per-area state, by the area's own key. */
    public static final Map<String, Object> store = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private State() {
    }

    public static Account account(String phone) {
        for (Account account : accounts) {
            if (phone != null && phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    public static Account addAccount(String phone, String password) {
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.phone = phone;
        account.password = password;
        account.nickname = "user" + account.id;
        accounts.add(account);
        return account;
    }

    /** A new token for the account (the app sends it back as Access-Token). */
    public static String login(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    /** Makes a random 6-digit code, prints it (the SMS) and keeps it. */
    public static String newCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        System.out.println("[backend] SMS code for " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** True when the code matches; a matched code is used up. */
    public static boolean checkCode(String purpose, String phone, String code) {
        return code != null && codes.remove(purpose + ":" + phone, code);
    }

    @SuppressWarnings("unchecked")
    public static <T> T stored(String key, java.util.function.Supplier<T> initial) {
        return (T) store.computeIfAbsent(key, k -> initial.get());
    }

    static void reset() {
        accounts.clear();
        tokens.clear();
        codes.clear();
        store.clear();
    }
}
