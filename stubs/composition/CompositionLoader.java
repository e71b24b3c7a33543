// Stand-in for Lottie's LottieCompositionFactory stream parsers as AdEventHandler.loadComposition calls them: parses with the served Lottie.
package composition;

import android.content.Context;
import com.airbnb.lottie.LottieCompositionFactory;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public final class CompositionLoader {
    private CompositionLoader() {
    }

    public static CompositionResult fromZip(Context context, ZipInputStream inputStream, String cacheKey) {
        return new CompositionResult(LottieCompositionFactory.fromZipStreamSync(inputStream, cacheKey));
    }

    public static CompositionResult fromJson(InputStream inputStream, String cacheKey) {
        return new CompositionResult(LottieCompositionFactory.fromJsonInputStreamSync(inputStream, cacheKey));
    }
}
