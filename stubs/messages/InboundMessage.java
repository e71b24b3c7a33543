// Stand-in for an unknown library's inbound message (a library internal that app/audio/DispatchTask's library cases use; no public API).
package messages;

public class InboundMessage {
}
