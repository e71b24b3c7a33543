// Stand-in for the GroMore GDT adapter's native ad base (SDK not served): the video events it reports.
package com.bytedance.msdk.adapter.gdt.base.ad;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

public class MediationNativeAd extends MediationBaseAdBridge {
    public MediationNativeAd() {
    }

    public MediationNativeAd(Object base, java.util.function.Function function) {
    }

    public void notifyOnVideoStart() {
    }

    public void notifyOnVideoPause() {
    }

    public void notifyOnVideoResume() {
    }

    public void notifyOnVideoComplete() {
    }

    public void notifyOnVideoError(int code, String message) {
    }

    public void notifyOnClickAd() {
    }
}
