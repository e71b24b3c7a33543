// Stand-in for core's AccessibilityViewCommand as CallbackRouter's copied ViewPager2 "previous page" command implements it.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
