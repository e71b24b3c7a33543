// Stand-in for Lottie's LottieResult as AdEventHandler.loadComposition reads it: the parsed composition, or the exception.
package composition;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

public final class CompositionResult {
    public final LottieComposition value;
    public final Throwable exception;

    public CompositionResult(LottieResult<LottieComposition> result) {
        this.value = result.getValue();
        this.exception = result.getException();
    }
}
