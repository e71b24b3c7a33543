// Stand-in for media3's DataSourceInputStream as ParsingLoadable hands it to its parser (AdEventHandler kind 13): the loaded bytes as an InputStream.
package loader;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream in) {
        super(in);
    }
}
