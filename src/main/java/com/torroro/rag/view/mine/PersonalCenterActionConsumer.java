/*
 * Handles personal-center events by action code. Code 0 stores the latest nickname text in the
 * activity, and code 1 closes the activity. Any other code hides the keyboard, shows the waiting
 * state, disables saving and sends the stored nickname to updateMemberInfo. The save reads
 * inputText rather than the event, so it depends on code 0 having kept that field up to date.
 */
package com.torroro.rag.view.mine;

import okhttp3.RequestBody;


import com.blankj.utilcode.util.KeyboardUtils;


import io.reactivex.rxjava3.functions.Consumer;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;

public final class PersonalCenterActionConsumer implements Consumer {

    public final int action;

    public final PersonalCenterActivity activity;

    public PersonalCenterActionConsumer(PersonalCenterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0: {
                // The event must be a CharSequence; anything else throws ClassCastException.
                CharSequence text = (CharSequence) obj;
                activity.inputText = text.toString();
                break;
            }
            case 1: {
                activity.finish();
                break;
            }
            default: {
                KeyboardUtils.hideSoftInput(activity);
                // 1. 通知 UI 展示 "等待对话框"
                activity.viewModel.waiting.setValue(true);
                // 2. 禁用保存按钮
                activity.viewModel.saveEnabled.setValue(false);
                String nickname = activity.inputText;
                RequestParams params = new RequestParams();
                params.put(nickname, "nickname");
                RequestBody requestBody = params.buildBody();
                AdCallbackAdapter.getInstance().subscribeAsync(
                        ApiClient.apiService.updateMemberInfo(requestBody),
                        new NicknameSaveCallback(activity, 5));
            }
        }
    }

}
