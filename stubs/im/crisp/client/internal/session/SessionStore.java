// Stand-in for the Crisp chat SDK's session store (SDK not served): the configured website id.
package im.crisp.client.internal.session;

public final class SessionStore {
    private static final SessionStore instance = new SessionStore();
    private String websiteId = "";

    public static SessionStore getInstance() {
        return instance;
    }

    public String getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }
}
