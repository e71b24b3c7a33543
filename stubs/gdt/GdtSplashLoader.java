// Stand-in for the GroMore GDT adapter's splash loader (SDK not served): its ad, holder and bridge.
package gdt;

import android.util.SparseArray;

import com.qq.e.ads.splash.SplashAD;

import java.util.function.Function;

public class GdtSplashLoader {
    public Function<SparseArray<Object>, Object> bridge;
    public GdtAdHolder adHolder;
    public SplashAD splashAd;
}
