// Stand-in for media3's HttpDataSource.CleartextNotPermittedException: the members app.media.MediaHelper uses.
package upstream;

import java.io.IOException;

public class CleartextBlockedException extends IOException {
}
