// Stand-in for socket.io-client's Parser.Encoder.Callback (not in the build), which ScreenActionHandler implements.
package media;

public interface StreamCallback {
    void sendPayloads(Object[] payloads);
}
