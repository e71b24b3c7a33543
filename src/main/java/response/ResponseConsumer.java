package response;

import app.ads.adapter.ResultCallback;
import app.logging.Logger2;

import com.torroro.rag.model.bean.HttpBean;

/**
 * An answer nobody waits for (kind 27: the home popup's close record); a failure is only logged.
 */
public final class ResponseConsumer implements ResultCallback {
    public final int kind;

    public ResponseConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(HttpBean response) {
    }

    @Override
    public void onFailure(HttpBean error) {
        Logger2.log("request " + kind + " failed: " + error.getMessage());
    }
}
