// Stand-in for the Crisp chat SDK's chat screen (im.crisp.client.external.ChatActivity, not served): an empty
// screen titled with the configured website, since there is no Crisp service to talk to.
package im.crisp.client.external;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Crisp");
        setContentView(text);
    }

    /** Handles an intent delivered to the open chat (the SDK's internal onNewIntent step). */
    public static void i(ChatActivity activity, Intent intent) {
        activity.setIntent(intent);
    }
}
