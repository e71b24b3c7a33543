/*
 * Static one-call helpers around Typeface, PrecomputedText.Params.Builder and
 * AnimatedImageDrawable, each forwarding its arguments to a single framework call.
 */
package app.rallelor;

import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.text.PrecomputedText;
import android.text.TextPaint;

// Wrappers around framework APIs introduced in API level 28.
public abstract class TextRenderCompat {
    public static Typeface createTypeface(int weight, boolean italic) {
        // The family is always Typeface.DEFAULT; only the weight and italic flag vary.
        return Typeface.create(Typeface.DEFAULT, weight, italic);
    }

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void disableRepeat(AnimatedImageDrawable drawable) {
        // A repeat count of 0 makes the animation play once.
        drawable.setRepeatCount(0);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
