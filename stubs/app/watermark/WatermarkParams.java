// Stand-in for androidwm's WatermarkText (com.watermark.androidwm.bean; the library is not served): the text
// of a watermark and how it is painted.
package app.watermark;

import android.graphics.Paint;

public class WatermarkParams {
    public String text;
    /** Alpha of the text, 0 to 255. */
    public int opacity = 50;
    public int textColor = 0xFF000000;
    public Paint.Style paintStyle = Paint.Style.FILL;
    /** Text size as a fraction of the picture's width. */
    public double textSize = 0.05;
    public WatermarkStyle style = new WatermarkStyle();
}
