/*
 * On either cg callback, passes an UpdateDismissListener tagged checkNecessaryPermission, with
 * argument 1, to x_2.b and then finishes the activity.
 */
package app.webview;

import android.Manifest;

import com.lorradex.cw.cg;
import com.lorradex.pdk.x_2;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class PermissionResultHandler extends cg {
    public final TTDelegateActivity activity;

    public PermissionResultHandler(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        x_2.b(new UpdateDismissListener("checkNecessaryPermission"), 1);
        activity.finish();
    }

    @Override
    public void b(String permission) {
        // Both branches are identical, so the permission name does not change the outcome.
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            x_2.b(new UpdateDismissListener("checkNecessaryPermission"), 1);
            activity.finish();
        } else {
            x_2.b(new UpdateDismissListener("checkNecessaryPermission"), 1);
            activity.finish();
        }
    }
}
