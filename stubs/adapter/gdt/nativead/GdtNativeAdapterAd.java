// Stand-in for the GroMore GDT adapter's native express adapter ad (SDK not served): the video events it reports.
package adapter.gdt.nativead;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;

public class GdtNativeAdapterAd extends MediationNativeAd {
}
