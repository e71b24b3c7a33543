// Stand-in for androidx.core's ContentInfoCompat.Compat (a private interface), copied into AdCallbackAdapter.
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface e_2 {
    ClipData a();

    int f();

    ContentInfo g();

    int h();
}
