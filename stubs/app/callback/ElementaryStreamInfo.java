// Stand-in for media3's TsPayloadReader.EsInfo as CallbackRouter's copied TS caption descriptor case reads it.
package app.callback;

public final class ElementaryStreamInfo {
    public final byte[] descriptorBytes;

    public ElementaryStreamInfo(byte[] descriptorBytes) {
        this.descriptorBytes = descriptorBytes;
    }
}
