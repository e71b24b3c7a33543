// Stand-in for media3's MediaMetricsListener private state (androidx.media3.exoplayer.analytics): the fields
// MultiCallback's library cases 17-19 write (pending error, dropped/played frames, I/O error type).
package C0;

import androidx.media3.common.PlaybackException;

public class m_2 {
    public PlaybackException o;
    public long y;
    public long z;
    public int w;
}
