// Stand-in for appcompat's MenuBuilder as CallbackRouter's copied ToolbarActionBar and navigation-ui cases name it.
package menu;

import android.content.Context;
import androidx.appcompat.view.menu.MenuBuilder;

public class ActionMenu extends MenuBuilder {
    public ActionMenu(Context context) {
        super(context);
    }
}
