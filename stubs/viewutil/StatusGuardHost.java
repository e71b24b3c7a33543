// Stand-in for AppCompatDelegateImpl's private status-guard state (appcompat keeps it private): the action
// mode bar, the sub-decor, the guard view and the scratch rects.
package viewutil;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class StatusGuardHost {
    public Context mContext;
    public View mActionModeView;
    public ViewGroup mSubDecor;
    public View mStatusGuard;
    public Rect mTempRect1;
    public Rect mTempRect2;
    public boolean mOverlayActionMode;
}
