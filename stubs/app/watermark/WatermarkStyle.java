// Stand-in for androidwm's WatermarkPosition (com.watermark.androidwm.bean; the library is not served): where
// and at what angle the text watermark is drawn.
package app.watermark;

public class WatermarkStyle {
    /** Relative position of the text's left edge and baseline in the picture, 0 to 1. */
    public double positionX;
    public double positionY;
    /** Rotation in degrees. */
    public double angle;
}
