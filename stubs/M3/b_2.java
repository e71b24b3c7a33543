// Stand-in for ViewPager2's accessibility page command as copied into AdCallbackAdapter.
package M3;

import android.view.View;

public interface b_2 {
    boolean c(View view);
}
