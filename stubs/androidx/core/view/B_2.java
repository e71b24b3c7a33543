// Stand-in for core's SoftwareKeyboardControllerCompat.Impl30 (private in the library), built by ScreenActionHandler kind 3.
package androidx.core.view;

import android.view.View;

public class B_2 {
    public final int kind;
    /** The view whose window shows and hides the keyboard. */
    public View c;

    public B_2(View view, int kind) {
        this.c = view;
        this.kind = kind;
    }
}
