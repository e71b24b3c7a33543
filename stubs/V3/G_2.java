// Stand-in for media3's Format as AdCallbackAdapter's copied track-name labels (kind 15) read it: b = label, c = language, e = roleFlags.
package V3;

public class G_2 {
    public String b;
    public String c;
    public int e;
}
