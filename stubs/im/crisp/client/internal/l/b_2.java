// Stand-in for the Crisp SDK's internal logger (Crisp not served).
package im.crisp.client.internal.l;

import app.logging.Logger2;

public final class b_2 {
    private b_2() {
    }

    public static void b(String message) {
        Logger2.logTag("Crisp", message);
    }
}
