// Stand-in for core's ViewCompat.getRootWindowInsets under its short name, as CallbackRouter's copied status-guard
// case calls it.
package androidx.core.view;

import android.view.View;

public final class K_2 {
    private K_2() {
    }

    public static WindowInsetsCompat a(View view) {
        return ViewCompat.getRootWindowInsets(view);
    }
}
