// Stand-in for datatransport-cct's request function type (CctTransportBackend's Function<HttpRequest,
// HttpResponse, IOException>; the library is not served): MultiCallback.f is its body.
package R5;

public interface n_2 {
}
