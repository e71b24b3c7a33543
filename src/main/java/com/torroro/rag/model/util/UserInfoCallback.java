/*
 * Callback that receives user and account info together on success, or an error message on
 * failure.
 */
package com.torroro.rag.model.util;

import com.torroro.rag.model.bean.HttpBeanAccountInfo;
import com.torroro.rag.model.bean.HttpBeanUserInfo;

public interface UserInfoCallback {
    void onUserInfo(HttpBeanUserInfo userInfo, HttpBeanAccountInfo accountInfo);

    void onError(String message);
}
