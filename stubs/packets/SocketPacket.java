// Stand-in for socket.io-client's parser Packet (not in the build), queued by ScreenActionHandler's copied Manager code.
package packets;

public class SocketPacket {
}
