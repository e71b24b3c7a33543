// Stand-in for material's ClearTextEndIconDelegate (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package input;

import android.widget.EditText;

public class SearchBar {
    public EditText editText;

    public void refreshIcon() {
    }
}
