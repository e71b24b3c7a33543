/*
 * The wallpaper save runs in two independent paths. One downloads the picture on the io scheduler,
 * writes it to the cache folder, copies it to the album, and toasts the outcome on the main
 * thread. The other records the download with the backend without waiting for the save. Neither
 * path waits for or reports the other.
 */
package app.view.callback;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.FileIOUtils;
import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.util.PermissionUtil;

import java.io.File;
import java.util.HashMap;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;
import app.ads.adapter.ResultCallback;
import app.logging.Logger2;
import app.media2.AppInitStore;
import app.media2.CommonUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Action buttons, by mode. 4: saves the wallpaper at url into the album (after the storage
 * permission check), and records the download with the backend for a signed-in user.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;
    public final String url;

    public ActionClickListener(Activity activity, int mode, String url) {
        this.activity = activity;
        this.mode = mode;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // Without write-storage permission the click does nothing further.
        if (!PermissionUtil.hasWriteStoragePermission(activity)) {
            return;
        }
        // The view is disabled for the save so repeated taps don't start parallel downloads. The
        // success and error handlers both re-enable it.
        view.setEnabled(false);
        // save runs on Schedulers.io because Retrofit's execute blocks. observeOn moves the toast
        // and view change back to the main thread.
        Observable.fromCallable(this::save)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    view.setEnabled(true);
                    Logger2.showToast(activity, saved ? "已保存到相册" : "保存失败");
                }, error -> {
                    view.setEnabled(true);
                    Logger2.showToast(activity, "保存失败");
                }).isDisposed();
        // The backend record is sent at click time, so it goes out even if the save later fails.
        if (AppInitStore.isLoggedIn()) {
            RequestParams params = new RequestParams();
            params.put(url, "url");
            // A failed record is only logged; success needs no action.
            AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.fileService.downloadWallpaper(params.buildBody()), new ResultCallback() {
                @Override
                public void onFailure(HttpBean error) {
                    Logger2.log("downloadWallpaper: " + error.getMessage());
                }

                @Override
                public void onSuccess(HttpBean response) {
                }
            });
        }
    }

    /** Fetches the picture into the cache folder, then copies it into the album. */
    private Boolean save() throws Exception {
        Response<ResponseBody> response = ApiClient.downloadService.downloadCall(new HashMap<>(), url).execute();
        if (!response.isSuccessful() || response.body() == null) {
            return false;
        }
        // A url ending "/img/cat.jpg" gives "cat.jpg". "/img/cat" gives "cat.png". A url with no
        // '/' gives lastIndexOf -1 + 1 = 0, so the whole url is used. A file of the same name in
        // the cache folder is overwritten.
        String name = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(activity.getCacheDir(), name.contains(".") ? name : name + ".png");
        FileIOUtils.writeFileFromIS(file, response.body().byteStream());
        return CommonUtils.copyFileToMediaStore(activity, file);
    }
}
