// Stand-in for appcompat's Toolbar.OnMenuItemClickListener as AdCallbackAdapter's copied ToolbarActionBar case implements it.
package n;

import androidx.appcompat.widget.Toolbar;

public interface R0_2 extends Toolbar.OnMenuItemClickListener {
}
