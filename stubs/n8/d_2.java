// Stand-in for the GroMore GDT adapter's log helper (SDK not served).
package n8;

import app.logging.Logger2;

public final class d_2 {
    public static void a(String message) {
        Logger2.log(message);
    }
}
