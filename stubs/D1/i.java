// Stand-in for datatransport-cct's CctTransportBackend.HttpRequest (private there; not served): url, batch,
// api key.
package D1;

import java.net.URL;

public final class i {
    public final URL b;
    public final Object c;
    public final Object d;

    public i(URL url, Object batch, Object apiKey) {
        this.b = url;
        this.c = batch;
        this.d = apiKey;
    }
}
