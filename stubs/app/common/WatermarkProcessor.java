// Stand-in for androidwm's Watermark (com.watermark.androidwm.Watermark; the library is not served): draws
// each added text watermark onto a copy of the source bitmap, once at its position or, in tile mode
// (randomOffset, the screen's tile switch), repeated over the whole picture; the result is resultBitmap.
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import app.watermark.WatermarkParams;

public class WatermarkProcessor {
    public Context context;
    public boolean randomOffset;
    public Object sourceBitmap;
    public Object mainParams;
    public Object watermarkBitmap;
    public Object resultBitmap;

    public void addText(WatermarkParams params) {
        Bitmap base = (Bitmap) (resultBitmap != null ? resultBitmap : sourceBitmap);
        if (base == null || params == null || params.text == null) {
            return;
        }
        Bitmap out = base.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(params.textColor);
        paint.setAlpha(Math.max(0, Math.min(255, params.opacity)));
        paint.setStyle(params.paintStyle);
        paint.setTextSize((float) Math.max(8, out.getWidth() * params.textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(params.text, 0, params.text.length(), bounds);
        Canvas canvas = new Canvas(out);
        float angle = params.style == null ? 0f : (float) params.style.angle;
        if (randomOffset) {
            // One text cell, with a gap around it, rotated and repeated over the picture.
            int cellWidth = Math.max(1, bounds.width() * 3 / 2);
            int cellHeight = Math.max(1, bounds.height() * 3);
            Bitmap cell = Bitmap.createBitmap(cellWidth, cellHeight, Bitmap.Config.ARGB_8888);
            new Canvas(cell).drawText(params.text, -bounds.left, -bounds.top, paint);
            BitmapShader shader = new BitmapShader(cell, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Matrix matrix = new Matrix();
            matrix.setRotate(angle);
            shader.setLocalMatrix(matrix);
            Paint tilePaint = new Paint();
            tilePaint.setShader(shader);
            canvas.drawRect(0, 0, out.getWidth(), out.getHeight(), tilePaint);
        } else {
            float x = params.style == null ? 0f : (float) (params.style.positionX * out.getWidth());
            float y = params.style == null ? 0f : (float) (params.style.positionY * out.getHeight());
            canvas.save();
            canvas.rotate(angle, x, y);
            canvas.drawText(params.text, x - bounds.left, y - bounds.top, paint);
            canvas.restore();
        }
        resultBitmap = out;
    }
}
