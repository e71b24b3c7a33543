// Stand-in for the GDT ad SDK's express native ad view (SDK not served).
package com.qq.e.ads.nativ;

public class NativeExpressADView {
}
