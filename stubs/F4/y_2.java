// Stand-in for datatransport-cct's CctTransportBackend.HttpResponse (private there; not served): status code,
// redirect URL and next-request wait.
package F4;

import java.net.URL;

public final class y_2 {
    public final int a;
    public final URL b;
    public final long c;

    public y_2(int code, URL redirectUrl, long nextRequestMillis) {
        this.a = code;
        this.b = redirectUrl;
        this.c = nextRequestMillis;
    }
}
