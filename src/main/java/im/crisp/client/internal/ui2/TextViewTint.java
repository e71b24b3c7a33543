/*
 * Tints the text cursor and the text selection handles. From Android 10 on, both use public
 * framework and Material setters. Earlier versions write into private TextView and Editor fields
 * by reflection: the cursor gets a drawable resource, and each handle gets a drawable loaded from
 * the TextView's own resource id, tinted, then stored on the Editor. Failures on the reflection
 * path are caught, so the calling code never sees them.
 */
package im.crisp.client.internal.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import im.crisp.client.R;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.l0.ColorUtils;
import app.logging.Logger2;

import java.lang.reflect.Field;

/** An internal utility for tinting {@link TextView}-related features. */
public final class TextViewTint {

    /**
     * Set the cursor color on a {@link TextInputLayout}'s text field.
     *
     * @param editText The {@link TextInputLayout} to set the cursor color to.
     * @param color The new color, in ARGB format.
     */
    @SuppressLint("DiscouragedPrivateApi")
    public static void setCursorColor(TextInputLayout editText, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ColorStateList tint = ColorUtils.toColorStateList(color);
            // The color becomes a ColorStateList and is applied through the layout's own cursor
            // setter.
            editText.setCursorColor(tint);
        } else {
            try {
                // Sets the private cursor resource field on the layout's inner EditText to a
                // drawable supplied with the SDK.
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                int drawableId = R.drawable.crisp_sdk_textview_cursor;
                // A null EditText makes this set throw on an instance field, which the catch below
                // reports.
                f.set(editText.getEditText(), drawableId);
            } catch (Throwable throwable) {
                // A missing field, denied access or null target is logged, and the cursor keeps
                // its default look.
                Crisp.logError("Crisp", throwable);
            }
        }
    }

    /**
     * Sets the text selection handles tint on a {@link TextView}.
     *
     * @param textView The {@link TextView} to set the handles color to.
     * @param color The new color, in ARGB format.
     */
    @SuppressLint("DiscouragedPrivateApi")
    public static void setSelectHandleColor(TextView textView, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Each of the three handles is tinted only when present, and the return skips the
            // reflection path.
            Drawable selectHandleCenter = textView.getTextSelectHandle();
            if (selectHandleCenter != null) {
                selectHandleCenter.setTint(color);
            }
            Drawable selectHandleLeft = textView.getTextSelectHandleLeft();
            if (selectHandleLeft != null) {
                selectHandleLeft.setTint(color);
            }
            Drawable selectHandleRight = textView.getTextSelectHandleRight();
            if (selectHandleRight != null) {
                selectHandleRight.setTint(color);
            }
            return;
        }

        // Handles are done in the order left, right, center, and any exception is silently
        // swallowed. A failure partway keeps the handles already replaced, so left can end up
        // tinted while right and center are not.
        try {
            Context context = textView.getContext();

            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);

            // If this field holds null, getClass throws and the catch ends the method with no
            // handle changed.
            Object editor = fEditor.get(textView);
            Class<?> editorClass = editor.getClass();

            Field fSelectHandleLeftRes =
                    TextView.class.getDeclaredField("mTextSelectHandleLeftRes");
            fSelectHandleLeftRes.setAccessible(true);

            // The resource id comes from TextView's own field, so the theme's handle shape is kept
            // and only recolored.
            Drawable textSelectHandleLeft =
                    Logger2.getDrawable(context, fSelectHandleLeftRes.getInt(textView));
            textSelectHandleLeft.setTint(color);

            Field fSelectHandleLeft = editorClass.getDeclaredField("mSelectHandleLeft");
            fSelectHandleLeft.setAccessible(true);
            // Storing the drawable on the Editor object is what makes the tinted handle the one
            // drawn.
            fSelectHandleLeft.set(editor, textSelectHandleLeft);

            Field fSelectHandleRightRes =
                    TextView.class.getDeclaredField("mTextSelectHandleRightRes");
            fSelectHandleRightRes.setAccessible(true);

            Drawable textSelectHandleRight =
                    Logger2.getDrawable(context, fSelectHandleRightRes.getInt(textView));
            textSelectHandleRight.setTint(color);
            Field fSelectHandleRight = editorClass.getDeclaredField("mSelectHandleRight");
            fSelectHandleRight.setAccessible(true);
            fSelectHandleRight.set(editor, textSelectHandleRight);

            Field fSelectHandleCenterRes =
                    TextView.class.getDeclaredField("mTextSelectHandleRes");
            fSelectHandleCenterRes.setAccessible(true);

            Drawable textSelectHandleCenter =
                    Logger2.getDrawable(context, fSelectHandleCenterRes.getInt(textView));
            textSelectHandleCenter.setTint(color);
            Field fSelectHandleCenter = editorClass.getDeclaredField("mSelectHandleCenter");
            fSelectHandleCenter.setAccessible(true);
            fSelectHandleCenter.set(editor, textSelectHandleCenter);
        } catch (Throwable ignore) {
        }
    }
}
