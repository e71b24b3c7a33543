/*
 * Handles clicks in an AudioDialog according to type. Type 0 takes the audio item selected in the
 * linked ResolutionDialog, asks MainActivity to download it under that dialog's title, and closes
 * both dialogs. Any other type just closes the AudioDialog.
 */
package com.torroro.rag.view.dialog;

import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.torroro.rag.view.main.MainActivity;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger2;

/*
 * 音频下载对话框的点击处理
 * */
public final class AudioDownloadClickConsumer implements Consumer<Unit> {
    public final AudioDialog dialog;
    public final int type;

    public AudioDownloadClickConsumer(final AudioDialog dialog, final int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Unit it) {
        switch (this.type) {
            case 0:
                AudioDialog dialog = this.dialog;
                // dialog.listener must be a DialogRef, and fragment.callback below
                // must be a MainActivity.
                ResolutionDialog fragment = ((DialogRef) dialog.listener).dialog;
                HttpBeanAnalyzeResourceData item = fragment.selectedAudio;
                // When no item is selected, only a toast appears, and the AudioDialog is still
                // dismissed below.
                if (item == null) {
                    Logger2.log("defaultAudioRealData == null\uff0c\u4e0d\u5e94\u8be5\u51fa\u73b0\u7684\u60c5\u51b5");
                    ToastUtils.showShort("\u83b7\u53d6\u97f3\u9891\u4e0b\u8f7d\u5730\u5740\u5931\u8d25\u4e86");
                } else {
                    // An item without a url has its audioUrl moved into url and audioUrl set to
                    // null. This changes the fragment's selected item itself, before it reaches
                    // startDownload.
                    if (item.getUrl() == null) {
                        item.setUrl(item.getAudioUrl());
                        item.setAudioUrl(null);
                    }
                    // startDownload takes a list, so the single item is wrapped in a one-element
                    // list.
                    List<HttpBeanAnalyzeResourceData> data = new ArrayList<HttpBeanAnalyzeResourceData>();
                    data.add(item);
                    ((MainActivity) fragment.callback).startDownload(fragment.title, data);
                    fragment.dismiss();
                }
                dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
