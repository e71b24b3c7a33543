// Stand-in for media3's MediaCodecAdapter.Configuration as CallbackRouter's copied codec adapter factory reads it: the format.
package codecconfig;

import format.TrackFormat;

public final class CodecConfiguration {
    public final TrackFormat format;

    public CodecConfiguration(TrackFormat format) {
        this.format = format;
    }
}
