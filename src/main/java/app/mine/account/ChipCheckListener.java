package app.mine.account;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.torroro.rag.view.mine.set.SetUpActivity;
import com.google.android.material.chip.Chip;
import com.tencent.mmkv.MMKV;

import app.ads.adapter.ApiClient;
import app.network.VpnBypassClient;
import common.CommonUtils;

/**
 * Kind 0 handles the proxy switch on the settings screen. For any other kind the callback is a
 * Chip, and the event is passed on only when its stored listener is non-null.
 */
public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {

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
                CommonUtils.showToast(context, "代理设置已经生效");
                // The choice is saved with MMKV so it persists across restarts.
                MMKV.defaultMMKV().encode("BYPASSING_VPN", isChecked);
                // 按新的代理设置重建网络客户端与接口
                ApiClient.client = VpnBypassClient.build();
                // Every retrofit and service is replaced, not just the client.
                ApiClient.apiRetrofit = ApiClient.createApiRetrofit();
                ApiClient.secondaryRetrofit = ApiClient.createSecondaryRetrofit();
                ApiClient.tertiaryRetrofit = ApiClient.createTertiaryRetrofit();
                ApiClient.uploadRetrofit = ApiClient.createUploadRetrofit();
                ApiClient.apiService = ApiClient.createApiService();
                ApiClient.secondaryService = ApiClient.createSecondaryService();
                ApiClient.tertiaryService = ApiClient.createTertiaryService();
                ApiClient.uploadService = ApiClient.createUploadService();
            }
            break;
            default: {
                final Chip context = (Chip) this.callback;
                CompoundButton.OnCheckedChangeListener checkedChangeListener = context.i;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        }
    }
}
