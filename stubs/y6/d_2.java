// Stand-in for firebase-encoders-json's JsonDataEncoderBuilder encoder state (not served): the object,
// value and fallback encoders and the ignore-nulls flag.
package y6;

public class d_2 {
    public Object a;
    public Object b;
    public Object c;
    public boolean d;
}
