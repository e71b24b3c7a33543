/*
 * Rx consumer for the doodle screen whose kind picks one of two roles: kind 0 reacts to a save
 * request, and any other kind receives the save result. Kind 0 locks the save button, shows the
 * waiting dialog, runs MultiCallback kind 9 on a new thread and subscribes a kind 1 instance on
 * the main thread. That instance shows a success or failure toast and closes the activity.
 */
package app.tools;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.Analytics;
import app.callback.MultiCallback;
import app.logging.Logger2;
import com.torroro.rag.view.dialog.DimmedDialogFragment;
import com.torroro.rag.view.home.PictureDoodleActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class DoodleActionConsumer implements Consumer {
    public final int kind;
    public final PictureDoodleActivity activity;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The save button is made unclickable and disabled before the work starts, so a
                // second tap cannot start another export while one is running.
                PictureDoodleActivity activitylocal=this.activity;
                ((AppCompatButton) activitylocal.binding.saveButton).setClickable(false);
                ((AppCompatButton) activitylocal.binding.saveButton).setEnabled(false);
                new DimmedDialogFragment().show(activitylocal.getSupportFragmentManager(), "WaitingDialog");
                // The work runs on a fresh thread and its result arrives on the main thread, where
                // the default branch can touch views and finish the activity.
                Observable.create(new MultiCallback(activitylocal, 9)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DoodleActionConsumer(activitylocal, 1)).isDisposed();
                Analytics.logEvent("edit_doodle_export");
                return;
            default:
                // The emitted value must be a non-null Boolean: true picks the "save succeeded"
                // toast and false the "save failed" one.
                Boolean saveSuccess=(Boolean) obj;
                PictureDoodleActivity activity=this.activity;
                Logger2.showToast(((ConstraintLayout) activity.binding.root).getContext(), saveSuccess ? "保存成功" : "保存失败");
                // The activity closes whether or not the save worked.
                activity.finish();
                return;
        }
    }

    public DoodleActionConsumer(PictureDoodleActivity activity, int i) {
        this.kind =i;
        this.activity=activity;
    }
}
