// Stand-in for datatransport-cct's CctTransportBackend (not served): its data encoder and read timeout.
package I3;

public class b_2 {
    public a6.e_2 a;
    public int g = 40000;
}
