package callback;

import app.ads.adapter.ResultCallback;
import app.logging.Logger2;

import com.torroro.rag.model.bean.HttpBean;

/**
 * A backend answer nobody waits on: a success goes to onResponse (nothing by default), a failure
 * is logged. The kind names the caller.
 */
public class CallbackObserverAdapter implements ResultCallback {
    public final int kind;

    public CallbackObserverAdapter(int kind) {
        this.kind = kind;
    }

    public void onResponse(HttpBean response) {
    }

    @Override
    public final void onSuccess(HttpBean response) {
        onResponse(response);
    }

    @Override
    public final void onFailure(HttpBean error) {
        Logger2.log("request " + kind + " failed: " + error.getMessage());
    }
}
