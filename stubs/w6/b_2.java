// Stand-in for firebase-encoders' EncodingException (not served).
package w6;

public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
