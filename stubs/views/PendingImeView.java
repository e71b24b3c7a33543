// Stand-in (app.rallelor.DispatchTask only, which must compile whole): appcompat's SearchView.SearchAutoComplete as its show-soft-input runnable (kind 18) sees it: the
// pending-request flag is private in the library.
package views;

import android.content.Context;
import android.widget.EditText;

public class PendingImeView extends EditText {
    public boolean f;

    public PendingImeView(Context context) {
        super(context);
    }
}
