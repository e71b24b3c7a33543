// Stand-in for material's PasswordToggleEndIconDelegate (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package input;

import android.widget.EditText;

public class PasswordField {
    public EditText editText;

    public void refreshIcon() {
    }
}
