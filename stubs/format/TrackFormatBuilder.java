// Stand-in for media3's Format.Builder as CallbackRouter's copied TS caption descriptor case fills it.
package format;

import java.util.List;

public final class TrackFormatBuilder {
    public String sampleMimeType;
    public String language;
    public int accessibilityChannel = -1;
    public List<byte[]> initializationData;
}
