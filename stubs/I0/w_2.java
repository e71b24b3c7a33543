// Stand-in for media3's MediaCodecUtil.ScoreProvider (private there): scores a decoder for a format.
package I0;

public interface w_2 {
    int b(Object params);
}
