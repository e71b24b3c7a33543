// Stand-in for media3's Loader.UnexpectedLoaderException: the members app.media.MediaHelper uses.
package upstream;

import java.io.IOException;

public class UnexpectedLoadException extends IOException {
}
