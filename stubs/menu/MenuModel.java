// Stand-in for appcompat's MenuBuilder under the name the copied menu callbacks use: a MenuBuilder, with getRootMenu as getRoot.
package menu;

import android.content.Context;
import androidx.appcompat.view.menu.MenuBuilder;

public class MenuModel extends MenuBuilder {
    public MenuModel(Context context) {
        super(context);
    }

    /** The menu a submenu belongs to; a plain menu is its own root (MenuBuilder.getRootMenu). */
    public MenuModel getRoot() {
        return this;
    }
}
