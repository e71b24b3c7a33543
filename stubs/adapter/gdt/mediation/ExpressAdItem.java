// Stand-in for the GroMore GDT adapter (SDK not served), as copied into library.version.MultiCallback: an express ad item.
package adapter.gdt.mediation;

import app.ads.AdEventHandler;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public class ExpressAdItem {
    public boolean destroyed;
    public AdEventHandler eventHandler;
    public NativeUnifiedADData adData;
}
