// Stand-in for an unknown library's message handler (a library internal that app/audio/DispatchTask's library cases use; no public API).
package messaging;

import messages.InboundMessage;

public interface MessageHandler {
    void handle(InboundMessage message);
}
