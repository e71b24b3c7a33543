package app.ads;

import com.torroro.rag.model.bean.HttpBean;

import app.ads.adapter.ResultCallback;
import app.logging.Logger2;
import download.DownloadUtils;

/**
 * Callbacks chosen by mode. Mode 0: the save-result prompt of a download group (target is the
 * group's title), shown when its files were copied to the album or the audio folder. Mode 3: the
 * bind-phone screen's send-code answer.
 */
public final class CallbackDispatcher implements ResultCallback {
    public final Object target;
    public final int mode;

    public CallbackDispatcher(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    /**
     * where names the folder ("相册" or "音频文件夹").
     */
    public final void showSaveResult(String where, boolean success) {
        String message = success ? "已保存到" + where : "保存到" + where + "失败";
        Logger2.log(target + ": " + message);
        if (DownloadUtils.app != null) {
            Logger2.showToast(DownloadUtils.app, message);
        }
    }

    @Override
    public void onFailure(HttpBean error) {
        // Mode 3: the bind-phone screen's send-code answer, shown as it comes.
        if (mode == 3) {
            Logger2.showToast(((com.torroro.rag.view.login.BindPhoneFragment) target).requireContext(), error.getMessage());
        }
    }

    @Override
    public void onSuccess(HttpBean response) {
        if (mode == 3) {
            Logger2.showToast(((com.torroro.rag.view.login.BindPhoneFragment) target).requireContext(), response.getMessage());
        }
    }
}
