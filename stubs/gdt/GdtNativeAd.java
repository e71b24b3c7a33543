// Stand-in for the GroMore GDT adapter's native ad (SDK not served): the video events it reports.
package gdt;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;

public class GdtNativeAd extends MediationNativeAd {
    public boolean bound;
    public Object eventListener;
    public com.qq.e.ads.nativ.NativeUnifiedADData adData;
}
