// Stand-in for the GroMore GDT adapter (SDK not served), as copied into library.version.MultiCallback: a native ad bridge.
package adapter.gdt.nativead;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

public class GdtNativeAdVariant extends MediationBaseAdBridge {
}
