// Stand-in for media3's ExtractorOutput (a dummy one is merged into app.media.MediaHelper): the members app.media.MediaHelper uses.
package output;

import extractor.SeekIndex;

public interface OutputSink {
    DialogDismissListener createPool(int id, int kind);

    void onDataReady(SeekIndex seekIndex);

    void onFrameLoaded(SeekInfo seekInfo);

    void onRelease();
}
