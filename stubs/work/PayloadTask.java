// Stand-in for engine.io-client's Socket.write(byte[]) task (not in the build), posted by ScreenActionHandler's copied socket.io code.
package work;

import connection.EngineSocket;

public class PayloadTask implements Runnable {
    public final EngineSocket engine;
    public final int kind;
    public final byte[] bytes;

    public PayloadTask(EngineSocket engine, int kind, byte[] bytes) {
        this.engine = engine;
        this.kind = kind;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        engine.writeBuffer.add(bytes);
    }
}
