package com.torroro.rag.view.rallelor;

import M.b_2;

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

/**
 * Shows a BitmapDrawable as a b_2 built from its bitmap; any other drawable is drawn through a
 * circular clip path instead.
 */
public class RoundImageView extends AppCompatImageView {
    public b_2 roundedDrawable;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Path getClipPath() {
        Path path = new Path();
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        float radius = Math.max(centerX, centerY);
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
            b_2 created = new b_2(resources, bitmap);
            this.roundedDrawable = created;
            // Draw the bitmap as a circle: radius is half of the smaller bitmap side
            created.k = true;
            created.j = true;
            BitmapShader shader = created.e;
            Paint paint = created.d;
            created.g = Math.min(created.m, created.l) / 2;
            paint.setShader(shader);
            created.invalidateSelf();
            // After this, getDrawable() returns the b_2, so later draws take the else-if branch
            // and keep roundedDrawable instead of wrapping it again.
            setImageDrawable(roundedDrawable);
        } else if (!(drawable instanceof b_2)) {
            // Any other drawable type clears roundedDrawable, which selects the clip-path fallback
            // below.
            roundedDrawable = null;
        }

        // A b_2 is drawn as it is, with no extra clipping.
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
