// Stand-in for datatransport-cct's BatchedLogRequest (not served).
package J3;

public class i {
}
