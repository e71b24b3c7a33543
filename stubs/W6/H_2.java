// Stand-in for the GroMore GDT adapter internals (SDK not served), copied into AdCallbackAdapter: the GDT full-screen video loader.
package W6;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

public class H_2 extends MediationBaseAdBridge {
}
