// Stand-in for engine.io-client's Socket.write(String) task (not in the build), posted by ScreenActionHandler's copied socket.io code.
package tasks;

import connection.EngineSocket;

public class WriteTask implements Runnable {
    public final int kind;
    public final EngineSocket engine;
    public final String text;
    public final boolean flag;

    public WriteTask(int kind, EngineSocket engine, String text, boolean flag) {
        this.kind = kind;
        this.engine = engine;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public void run() {
        engine.writeBuffer.add(text);
    }
}
