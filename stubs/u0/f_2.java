// Stand-in for media3's C (a = UUID_NIL) as AdCallbackAdapter's copied error-state DRM session reads it.
package u0;

import java.util.UUID;

public final class f_2 {
    public static final UUID a = new UUID(0L, 0L);

    private f_2() {
    }
}
