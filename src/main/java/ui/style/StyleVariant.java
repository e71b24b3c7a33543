/*
 * Subclass of CancelAccountDialog whose behavior is selected by an int variant. Variant 1 leaves
 * alphaMode alone and overrides applyTypedArray to adjust two colors in StyleParams; every other
 * value sets alphaMode and defers entirely to the superclass.
 */
package ui.style;

import android.content.res.TypedArray;

public final class StyleVariant extends CancelAccountDialog {
    public final int variant;

    public StyleVariant(int i) {
        super(0);
        this.variant = i;
        switch (i) {
            case 1:
                return;
            default:
                ((StyleParams) this.params).alphaMode = true;
                return;
        }
    }

    @Override // ui.style.CancelAccountDialog
    public CancelAccountDialog applyTypedArray(TypedArray typedArray) {
        switch (this.variant) {
            case 1:
                // super runs first, so the two reads below override whatever it set.
                super.applyTypedArray(typedArray);
                StyleParams styleParams = (StyleParams) this.params;
                if (typedArray.hasValue(2)) {
                    // Example: a current value of 0x80FFFFFF and an attribute of 0xFF112233 give
                    // 0x80112233. The current value also serves as the getColor fallback.
                    int i = styleParams.baseColor;
                    // Take the RGB from the attribute but keep the current alpha.
                    styleParams.baseColor = (16777215 & typedArray.getColor(2, i)) | (i & (-16777216));
                }
                if (typedArray.hasValue(12)) {
                    styleParams.highlightColor = typedArray.getColor(12, styleParams.highlightColor);
                }
                return this;
            default:
                return super.applyTypedArray(typedArray);
        }
    }

    public final CancelAccountDialog finish() {
        return this;
    }
}
