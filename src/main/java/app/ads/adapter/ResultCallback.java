/*
 * Receives each response's outcome as an HttpBean, success or failure.
 */
package app.ads.adapter;

import com.torroro.rag.model.bean.HttpBean;

public interface ResultCallback {
    void onFailure(HttpBean error);

    void onSuccess(HttpBean response);
}
