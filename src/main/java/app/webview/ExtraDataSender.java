/*
 * Adds an ad_extra_data object holding refer=reg to each outgoing JSON payload, replacing any
 * value already under that key.
 */
package app.webview;

import com.lorradex.bd.b_2;

import org.json.JSONObject;

public final class ExtraDataSender implements b_2 {
    @Override
    public void onSend(JSONObject json) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("refer", "reg");
            json.put("ad_extra_data", jsonObject);
        } catch (Throwable tr1) {
            // JSONException is checked, and sneakyThrow rethrows it unchanged, so onSend needs no
            // throws clause.
            throw sneakyThrow(tr1);
        }
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
