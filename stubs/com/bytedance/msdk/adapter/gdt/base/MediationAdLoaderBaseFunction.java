// Stand-in for the GroMore GDT adapter's ad loader base (not served here) as adapter.gdt.nativead.GdtNativeExpressAd uses it.
package com.bytedance.msdk.adapter.gdt.base;

public class MediationAdLoaderBaseFunction {
    public boolean serverBidding;

    public boolean isServerBidding() {
        return serverBidding;
    }
}
