// Stand-in for the track outputs of media3's SeiReader (private there): where MultiCallback's SEI consumer
// writes the CEA-608/708 caption samples.
package app.callback;

import androidx.media3.extractor.TrackOutput;

public final class SeiOutputHolder {
    public final TrackOutput[] outputs;

    public SeiOutputHolder(TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
