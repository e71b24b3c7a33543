// Stand-in for media3's DisplayHelper.Listener as copied into AdCallbackAdapter.
package O0;

import android.view.Display;

public interface d_2 {
    void d(Display display);
}
