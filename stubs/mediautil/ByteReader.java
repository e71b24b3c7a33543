// Stand-in for media3's ParsableByteArray as CallbackRouter's copied TS descriptor parsing reads it.
package mediautil;

import java.nio.charset.Charset;

public final class ByteReader {
    private final byte[] data;
    private int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Takes any position unchecked; media3's ParsableByteArray throws outside 0 to limit.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public void skipBytes(int bytes) {
        position += bytes;
    }

    public String readString(int length, Charset charset) {
        String result = new String(data, position, length, charset);
        position += length;
        return result;
    }
}
