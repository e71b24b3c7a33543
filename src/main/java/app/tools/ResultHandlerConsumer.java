/*
 * Rx consumer with two roles chosen by kind; its target and data objects change type with the
 * kind. Kind 0 takes the home fragment and a picked-media list, checks that the first item has an
 * audio track, and if it does, turns on loading and starts audio extraction. Any other kind takes
 * the settings activity and an app-init bean and opens the update dialog from it.
 */
package app.tools;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.analytics.Analytics;
import app.media3.MediaUtils;
import app.logging.Logger2;
import com.torroro.rag.model.bean.HttpBeanAppInit;
import com.torroro.rag.view.dialog.UpdateDialog;
import com.torroro.rag.view.home.HomeFragment;
import com.torroro.rag.view.mine.set.SetUpActivity;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class ResultHandlerConsumer implements Consumer {
    public final int kind;
    /**
     * target and data are typed as Object and cast inside accept, so a target and kind that do not
     * match fail with ClassCastException when an item is emitted.
     */
    public final Object target;
    public final Object data;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                ArrayList<LocalMedia> arrayList=(ArrayList<LocalMedia>) this.data;
                HomeFragment homeFragment=(HomeFragment) this.target;
                try {
                    MediaMetadataRetriever retriever=new MediaMetadataRetriever();
                    String hasAudio;
                    try {
                        // Only the first picked item is checked. An empty list throws
                        // IndexOutOfBoundsException, which is a RuntimeException, so the catch
                        // below turns it into a toast.
                        retriever.setDataSource(homeFragment.binding.root.getContext(), Uri.parse(arrayList.get(0).getPath()));
                        hasAudio=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                    } finally {
                        // Releasing in finally frees the retriever even when setDataSource throws.
                        retriever.release();
                    }
                    // METADATA_KEY_HAS_AUDIO gives null for a file with no audio track, and that
                    // case shows the "please choose a video with audio" toast.
                    if (hasAudio != null) {
                        // Loading is switched on before processVideo starts; 8 is the same code
                        // the audio-extract menu entry passes to the media picker.
                        homeFragment.viewModel.loading.setValue(Boolean.TRUE);
                        MediaUtils.processVideo(homeFragment.binding.root.getContext(), 8, arrayList, new HashMap<>(), homeFragment);
                        Analytics.logEvent("audio_extract_export");
                    } else {
                        Logger2.showToast(homeFragment.binding.root.getContext(), "请选择带音频的视频");
                    }
                } catch (IOException | RuntimeException e) {
                    // Both I/O and runtime failures end in an "extraction error" toast that
                    // carries the message, and nothing is rethrown.
                    Logger2.showToast(homeFragment.binding.root.getContext(), "提取异常：" + e.getMessage());
                }
                return;
            }
            default: {
                SetUpActivity setUpActivity=(SetUpActivity) this.target;
                // The emitted item is ignored; the update list comes from the bean captured at
                // construction.
                new UpdateDialog(setUpActivity).showUpdate(((HttpBeanAppInit) this.data).getAppUpdates(), false);
                return;
            }
        }
    }

    public ResultHandlerConsumer(Object target, int i, Object data) {
        this.kind =i;
        this.target =target;
        this.data=data;
    }
}
