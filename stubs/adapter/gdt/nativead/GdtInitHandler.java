// Stand-in for the GroMore GDT adapter (SDK not served), as copied into library.version.MultiCallback: the GDT init handler.
package adapter.gdt.nativead;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

public class GdtInitHandler {
    public MediationInitConfig initConfig;
}
