// Stand-in for the fatal manifest error type kept by media3's DASH media source (an IOException).
package chunk;

import java.io.IOException;

public class ChunkException extends IOException {
    public ChunkException(String message) {
        super(message);
    }
}
