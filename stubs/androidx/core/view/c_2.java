// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat (a private interface, and absent from the served core 1.5.0), copied into AdEventHandler.
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);

    f_2 build();
}
