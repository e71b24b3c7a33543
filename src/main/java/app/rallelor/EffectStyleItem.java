/*
 * Describes one effect option: its EffectType, its display name and an optional preview bitmap,
 * with value equality over those three fields.
 */
package app.rallelor;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class EffectStyleItem {
    public final EffectType effectType;
    public final String name;
    public final Bitmap previewBitmap;

    public EffectStyleItem(EffectType effectType, String str, Bitmap bitmap) {
        this.effectType = effectType;
        this.name = str;
        this.previewBitmap = bitmap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectStyleItem)) {
            return false;
        }
        EffectStyleItem effectStyleItem = (EffectStyleItem) obj;
        // name is dereferenced directly, so it must not be null, while the preview may be null on
        // either side.
        if (this.effectType != effectStyleItem.effectType || !this.name.equals(effectStyleItem.name) || !Intrinsics.areEqual(this.previewBitmap, effectStyleItem.previewBitmap)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = (this.effectType.hashCode() * 31 + this.name.hashCode()) * 31;
        Bitmap bitmap = this.previewBitmap;
        int combined = (hash + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        // The constant term Integer.hashCode(0) is added last, matching the previewResId=0 shown
        // by toString, so it never changes which items hash alike.
        return Integer.hashCode(0) + combined;
    }

    @Override
    public final String toString() {
        return "EffectStyleItem(effectType=" + effectType + ", name=" + name + ", previewBitmap=" + previewBitmap + ", previewResId=0)";
    }
}
