/*
 * Result listener for the media picker that passes the chosen items and the stored position to
 * HomeFragment.launchFeature. The kind value picks a switch branch, but every branch does the same
 * cast and the same call, so only position changes the outcome. Cancelling does nothing.
 */
package app.tools;

import com.torroro.rag.view.home.HomeFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public final class MediaPickCallback implements OnResultCallbackListener {
    public final int kind;
    public final HomeFragment fragment;
    public final int position;

    /**
     * Cancelling the picker leaves the home screen as it is and launches nothing.
     */
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(ArrayList arrayList) {
        ArrayList<LocalMedia> result;
        switch (this.kind) {
            case 0:
                // The unchecked cast keeps the same list object the picker returned, so
                // launchFeature gets the picker's own list.
                result=(ArrayList<LocalMedia>) arrayList;
                HomeFragment.launchFeature(this.fragment, this.position, result);
                return;
            case 1:
                result=(ArrayList<LocalMedia>) arrayList;
                HomeFragment.launchFeature(this.fragment, this.position, result);
                return;
            case 2:
                result=(ArrayList<LocalMedia>) arrayList;
                HomeFragment.launchFeature(this.fragment, this.position, result);
                return;
            default:
                result=(ArrayList<LocalMedia>) arrayList;
                HomeFragment.launchFeature(this.fragment, this.position, result);
                return;
        }
    }

    /**
     * The second argument becomes position and the third becomes kind, which is the reverse of the
     * field order.
     */
    public MediaPickCallback(HomeFragment fragment,
                             int i,
                             int i2) {
        this.kind =i2;
        this.fragment=fragment;
        this.position =i;
    }
}
