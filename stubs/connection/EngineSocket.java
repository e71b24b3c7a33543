// Stand-in for engine.io-client's Socket (not in the build), as ScreenActionHandler's copied socket.io encoder callback writes to it.
package connection;

import java.util.ArrayList;

public class EngineSocket {
    /** What was written, in order: strings, byte arrays and packets. */
    public final ArrayList<Object> writeBuffer = new ArrayList<>();
}
