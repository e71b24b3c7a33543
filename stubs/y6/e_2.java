// Stand-in for firebase-encoders-json's JsonValueObjectEncoderContext (not served): writes an object as JSON.
package y6;

import java.io.IOException;
import java.io.Writer;

public class e_2 {
    public final Writer b;

    public e_2(Writer writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.b = writer;
    }

    public e_2 f(Object value) throws IOException {
        b.write(String.valueOf(value));
        return this;
    }

    public void h() throws IOException {
        b.flush();
    }
}
