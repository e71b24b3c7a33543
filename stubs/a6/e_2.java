// Stand-in for firebase-encoders' DataEncoder holder used by CctTransportBackend (not served).
package a6;

public class e_2 {
    public Object b;
}
