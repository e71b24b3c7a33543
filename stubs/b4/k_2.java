// Stand-in for media3's ExtractorOutput as copied into AdCallbackAdapter (track r, end tracks l, seek map y).
package b4;

public interface k_2 {
    s_2 r(int id, int type);

    void l();

    void y(p_2 seekMap);
}
