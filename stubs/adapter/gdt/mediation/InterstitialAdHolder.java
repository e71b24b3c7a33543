// Stand-in for the GroMore GDT adapter (SDK not served), as copied into library.version.MultiCallback: an interstitial ad and its event listener.
package adapter.gdt.mediation;

import android.util.SparseArray;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

public class InterstitialAdHolder {
    public Function<SparseArray, Object> listener;
    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAdHolder(int kind) {
    }
}
