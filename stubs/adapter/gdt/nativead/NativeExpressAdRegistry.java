// Stand-in for the GroMore GDT adapter's registry of express ad views (not served here) as adapter.gdt.nativead.GdtNativeExpressAd uses it.
package adapter.gdt.nativead;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;

public class NativeExpressAdRegistry {
    /** Each loaded express view mapped to the ad that wraps it. */
    public static HashMap<NativeExpressADView, GdtNativeExpressAd> viewMap = new HashMap<>();
}
