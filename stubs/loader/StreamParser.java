// Stand-in for media3's ParsingLoadable.Parser as copied into AdEventHandler (kind 13, the SmoothStreaming manifest parser).
package loader;

import android.net.Uri;
import java.io.IOException;

public interface StreamParser {
    Object parse(Uri uri, SourceInputStream inputStream) throws IOException;
}
