// Stand-in for Lottie's LottieNetworkFetcher as AdEventHandler's kind-0 constructor takes it (and does not use it).
package fetch;

import com.airbnb.lottie.network.LottieNetworkFetcher;

public interface CacheFetcher extends LottieNetworkFetcher {
}
