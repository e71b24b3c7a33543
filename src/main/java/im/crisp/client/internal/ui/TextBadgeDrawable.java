/*
 * Draws one line of text as a Drawable sized exactly to that text, using the paint of a given
 * TextView. The drawing paint is either a copy of the TextView's paint or a new bold
 * default-typeface paint at the given sp size. Width and height are measured once in the
 * constructor and set as the bounds, so later paint changes do not resize the drawable. draw
 * places the baseline using the descent of the TextView's own paint, while drawing with the badge
 * paint.
 */
package im.crisp.client.internal.ui;

import static java.lang.Math.ceil;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TextBadgeDrawable extends Drawable {
    private final String text;
    private final Paint paint;
    private final Paint textPaint;
    private int width;
    private int height;

    public TextBadgeDrawable(@NonNull final String text,
                             @NonNull final TextView textView,
                             @SuppressWarnings("SameParameterValue") final int textSizeSp) {
        this(text, textView, textSizeSp, false);
    }

    public TextBadgeDrawable(@NonNull final String text,
                             @NonNull final TextView textView,
                             @SuppressWarnings("SameParameterValue") final int textSizeSp,
                             final boolean copyTextViewPaint
    ) {
        this.text = text;

        // The TextView's paint is kept by reference and consulted for descent at every draw.
        textPaint = textView.getPaint();
        if (copyTextViewPaint) {
            paint = new Paint(textPaint);
        } else {
            paint = new Paint();
            // The sp size is converted with the display metrics; for example, with a scaled
            // density of 2.0, 10 sp becomes 20 px.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, textView.getResources().getDisplayMetrics()));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        measure();
    }

    private void measure() {
        // Rounding up keeps the last glyph from being clipped; a measured width of 42.3 px gives
        // 43.
        width = (int) ceil(paint.measureText(text, 0, text.length()));
        // The returned value is the paint's recommended line spacing, which becomes the badge
        // height.
        height = paint.getFontMetricsInt(null);

        setBounds(0, 0, width, height);
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        final Rect bounds = getBounds();

        // The baseline sits above the bottom of the bounds by the text view paint's descent, so
        // descenders fit inside the badge.
        canvas.drawText(text, 0, bounds.bottom - textPaint.descent(), paint);
    }

    @Override
    public void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable final ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only fully clear (0) and fully solid (255) alpha give TRANSPARENT or OPAQUE; every value
        // in between reports TRANSLUCENT.
        switch (paint.getAlpha()) {
            case 0:
                return PixelFormat.TRANSPARENT;
            case 255:
                return PixelFormat.OPAQUE;
            default:
                return PixelFormat.TRANSLUCENT;
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Nullable
    @Override
    public ColorFilter getColorFilter() {
        return paint.getColorFilter();
    }
}
