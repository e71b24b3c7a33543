// Stand-in for the GroMore GDT adapter (SDK not served), as copied into library.version.MultiCallback: the interstitial ad loader.
package adapter.gdt.mediation;

import android.util.SparseArray;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

public class GDTNativeADAd {
    public InterstitialAdHolder adHolder;
    public UnifiedInterstitialAD interstitialAd;
    public Function<SparseArray, Object> callback;
}
