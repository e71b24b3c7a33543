/*
 * Reacts to checked-state changes in one of two ways, chosen by the kind given at construction.
 * Kind 0 treats the callback as SetUpActivity and shows a toast. It then saves the new state under
 * BYPASSING_VPN in MMKV and rebuilds every shared client and service held in ApiClient. Any other
 * kind treats the callback as a Chip and forwards the event to the listener stored in the Chip's
 * private field.
 */
package app.mine.account;

import app.logging.Logger2;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.torroro.rag.view.mine.set.SetUpActivity;
import com.google.android.material.chip.Chip;
import com.tencent.mmkv.MMKV;

import app.ads.adapter.ApiClient;
import app.network.VpnBypassClient;

public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Typed as KeyEvent.Callback so one field can hold either an activity or a Chip. The branch
     * does the cast, so a kind that does not match the object throws ClassCastException.
     */
    private final KeyEvent.Callback callback;

    public ChipCheckListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.callback = callback;
    }
    private final int kind;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                final SetUpActivity context = (SetUpActivity) this.callback;
                Logger2.showToast(context, "代理设置已经生效");
                MMKV.defaultMMKV().encode("BYPASSING_VPN", isChecked);
                // 按新的代理设置重建网络客户端与接口
                ApiClient.baseClient = VpnBypassClient.createClient();
                // Every client and service field is replaced, so code that reads ApiClient
                // afterwards gets the rebuilt objects, while references taken earlier keep the old
                // ones.
                ApiClient.v1Client = ApiClient.buildClientV1();
                ApiClient.v2Client = ApiClient.buildClientV2();
                ApiClient.v3Client = ApiClient.buildClientV3();
                ApiClient.rawClient = ApiClient.buildRawClient();
                ApiClient.apiService = ApiClient.createApiService();
                ApiClient.fileService = ApiClient.createFileService();
                ApiClient.downloadService = ApiClient.createDownloadService();
                ApiClient.uploadService = ApiClient.createUploadService();
            }
            break;
            default: {
                final Chip context = (Chip) this.callback;
                // Chip keeps its own listener private: read it the way Chip's wrapper does.
                Object checkedChangeListener = null;
                // If the reflective lookup fails, the error is logged and checkedChangeListener
                // stays null, so the event is dropped.
                try {
                    java.lang.reflect.Field field = Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
                    field.setAccessible(true);
                    checkedChangeListener = field.get(context);
                } catch (ReflectiveOperationException e) {
                    Logger2.logError(e.toString());
                }
                // instanceof is false for null, so when no listener is set nothing is forwarded.
                if (checkedChangeListener instanceof CompoundButton.OnCheckedChangeListener) {
                    ((CompoundButton.OnCheckedChangeListener) checkedChangeListener).onCheckedChanged(buttonView, isChecked);
                }
            }
        }
    }
}
