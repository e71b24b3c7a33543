// Stand-in for the private media3 DASH media source error thrower state (manifest loader and
// fatal manifest error) read by AdEventHandler.throwPendingError kind 2.
package chunk;

import androidx.media3.exoplayer.upstream.Loader;

public class ChunkSource {
    public Loader loader;
    public ChunkException fatalError;
}
