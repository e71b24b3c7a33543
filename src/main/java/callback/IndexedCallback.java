package callback;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import com.torroro.rag.model.bean.HttpBeanPopup;
import com.torroro.rag.view.dialog.PopupDialogFragment;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * kind 23: the storage-permission answer of PermissionHintActivity, which then closes. kind 24:
 * whether the home popup's picture leads anywhere (the VIP centre, or a link).
 */
public final class IndexedCallback implements ActivityResultCallback, Predicate {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // Granted or not, the hint screen has done its part.
        ((Activity) target).finish();
    }

    @Override
    public boolean test(Object unit) {
        HttpBeanPopup popup = ((PopupDialogFragment) target).popup;
        return "1".equals(popup.getUrlType()) || !TextUtils.isEmpty(popup.getOutsideChain());
    }
}
