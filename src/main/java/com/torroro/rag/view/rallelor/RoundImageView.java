package com.torroro.rag.view.rallelor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Shows a BitmapDrawable as a RoundedBitmapDrawable built from its bitmap; any other drawable is drawn through a
 * circular clip path instead.
 */
public class RoundImageView extends AppCompatImageView {
    public RoundedBitmapDrawable roundedDrawable;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Path getClipPath() {
        Path path = new Path();
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        float radius = Math.min(centerX, centerY);
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        return path;
    }

    @Override
    public final void draw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Resources resources = getResources();
            Bitmap bitmap = bitmapDrawable.getBitmap();
            RoundedBitmapDrawable created = RoundedBitmapDrawableFactory.create(resources, bitmap);
            this.roundedDrawable = created;
            // Draw the bitmap as a circle: radius is half of the smaller bitmap side
            created.setCircular(true);
            // After this, getDrawable() returns the RoundedBitmapDrawable, so later draws take the else-if branch
            // and keep roundedDrawable instead of wrapping it again.
            setImageDrawable(roundedDrawable);
        } else if (!(drawable instanceof RoundedBitmapDrawable)) {
            // Any other drawable type clears roundedDrawable, which selects the clip-path fallback
            // below.
            roundedDrawable = null;
        }

        // A RoundedBitmapDrawable is drawn as it is, with no extra clipping.
        if (roundedDrawable != null) {
            super.draw(canvas);
            return;
        }
        // Save and restore so the clip does not carry over to whatever the canvas draws after this
        // view.
        int saveCount = canvas.save();
        canvas.clipPath(getClipPath());
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
