// Stand-in for the GroMore GDT adapter internals (SDK not served), copied into AdCallbackAdapter: a GDT native ad.
package W6;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public class u_2 {
    public u_2(z_2 loader, NativeUnifiedADData data, Object context, Object mediationAd) {
    }
}
