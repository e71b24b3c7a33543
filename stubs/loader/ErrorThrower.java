// Stand-in for media3's LoaderErrorThrower as copied into AdEventHandler (its maybeThrowError under another name).
package loader;

import java.io.IOException;

public interface ErrorThrower {
    void throwPendingError() throws IOException;
}
