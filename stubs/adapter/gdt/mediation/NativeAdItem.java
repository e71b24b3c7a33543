// Stand-in for the GroMore GDT adapter (SDK not served), as copied into library.version.MultiCallback: a native ad item.
package adapter.gdt.mediation;

import app.ads.CallbackDispatcher;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public class NativeAdItem {
    public boolean destroyed;
    public CallbackDispatcher eventHandler;
    public NativeUnifiedADData adData;
}
