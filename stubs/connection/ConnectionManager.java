// Stand-in for socket.io-client's Manager (not in the build), as ScreenActionHandler's copied encoder callback uses it.
package connection;

import packets.SocketPacket;

import java.util.ArrayList;

public class ConnectionManager {
    public EngineSocket engine;
    /** Whether a packet is being encoded; packets that come meanwhile wait in packetBuffer. */
    public boolean encoding;
    public final ArrayList packetBuffer = new ArrayList();

    /** Encodes the packet and hands it to the engine (here: the engine's write buffer). */
    public void sendPacket(SocketPacket packet) {
        encoding = true;
        engine.writeBuffer.add(packet);
        encoding = false;
    }
}
