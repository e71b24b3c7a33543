// Stand-in for the GroMore GDT adapter's GdtMediationUtil (not served here) as adapter.gdt.nativead.GdtNativeExpressAd uses it.
package adapter.gdt.nativead;

import java.util.HashMap;
import java.util.Map;

public final class GdtMediationUtil {
    /** GroMore's bidding loss reasons (by name) mapped to GDT's loss codes. */
    private static final Map<String, Integer> LOSS_REASONS = new HashMap<>();

    static {
        LOSS_REASONS.put("LOW_PRICE", 1);
        LOSS_REASONS.put("NO_AD", 2);
        LOSS_REASONS.put("TIME_OUT", 10001);
        LOSS_REASONS.put("AD_DATA_ERROR", 10001);
        LOSS_REASONS.put("OTHER", 10001);
    }

    private GdtMediationUtil() {
    }

    /** A number is taken as the code itself; a name is looked up; anything else is -1. */
    public static int getLossReason(Object reason) {
        if (reason instanceof Number) {
            return ((Number) reason).intValue();
        }
        if (reason == null) {
            return -1;
        }
        Integer code = LOSS_REASONS.get(reason.toString());
        return code != null ? code : -1;
    }
}
