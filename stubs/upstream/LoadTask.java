// Stand-in for media3's Loader.Loadable: the members app.media.MediaHelper uses.
package upstream;

import java.io.IOException;

public interface LoadTask {
    void cancel();

    void ensureInstalled() throws IOException;
}
