/*
 * Value object for one face found in an image: it keeps the face's id, its cropped bitmap, whether
 * it is selected, the OpenCV mats for the whole image and the face, an optional feature mat, the
 * face rectangle and a matched flag. copyWith builds a new instance with a different id and
 * selection while passing on the same object references for the rest. equals and hashCode cover
 * all eight fields, so two faces are equal only when every field matches.
 */
package app.rallelor;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import org.opencv.core.Mat;
import org.opencv.core.Rect;

public final class DetectedFace {
    public final int id;
    public Bitmap faceBitmap;
    public final boolean selected;
    public final Mat imageMat;
    public final Mat faceMat;
    public Mat feature;
    public final Rect rect;
    public boolean isMatched;

    /**
     * Stores each argument as given. The bitmap and feature mat may be null, but rect must not be,
     * because hashCode calls rect.hashCode directly.
     */
    public DetectedFace(int i, Bitmap bitmap, boolean z, Mat mat, Mat mat2, Mat mat3, Rect faceRect, boolean z2) {
        this.id = i;
        this.faceBitmap = bitmap;
        this.selected = z;
        this.imageMat = mat;
        this.faceMat = mat2;
        this.feature = mat3;
        this.rect = faceRect;
        this.isMatched = z2;
    }

    // Bit 0x80 of defaults set means isMatched is false.
    public DetectedFace(int i, Mat mat, Mat mat2, Rect faceRect, int defaults) {
        // Starts with no bitmap, no feature mat and selected set to true. For example, defaults 0
        // gives isMatched true, while 0x80 or 0x81 gives false.
        this(i, (Bitmap) null, true, mat, mat2, (Mat) null, faceRect, (defaults & 0x80) == 0);
    }

    /**
     * The result gets the new id and selection, but its bitmap, mats and rect are the same object
     * references as the source's. Mutating one of those objects therefore shows in both faces.
     */
    public static DetectedFace copyWith(DetectedFace detectedFace, int i, boolean z) {
        Bitmap bitmap = detectedFace.faceBitmap;
        Mat imageMat = detectedFace.imageMat;
        Mat faceMat = detectedFace.faceMat;
        Mat feature = detectedFace.feature;
        Rect faceRect = detectedFace.rect;
        boolean matched = detectedFace.isMatched;
        return new DetectedFace(i, bitmap, z, imageMat, faceMat, feature, faceRect, matched);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Nullable fields are compared with Intrinsics.areEqual, which handles null on either side.
        if (!(obj instanceof DetectedFace)) {
            return false;
        }
        DetectedFace detectedFace = (DetectedFace) obj;
        if (this.id != detectedFace.id || !Intrinsics.areEqual(this.faceBitmap, detectedFace.faceBitmap) || this.selected != detectedFace.selected || !Intrinsics.areEqual(this.imageMat, detectedFace.imageMat) || !Intrinsics.areEqual(this.faceMat, detectedFace.faceMat) || !Intrinsics.areEqual(this.feature, detectedFace.feature) || !Intrinsics.areEqual(this.rect, detectedFace.rect) || this.isMatched != detectedFace.isMatched) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain over the same fields equals compares, with a null
        // reference counting as 0, so equal faces get equal hashes.
        int hashCode = Integer.hashCode(this.id) * 31;
        Bitmap bitmap = this.faceBitmap;
        int hashCode1 = (hashCode + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        int hashCode2 = (Boolean.hashCode(this.selected) + hashCode1) * 31;
        Mat mat = this.imageMat;
        int hashCode3 = (hashCode2 + (mat == null ? 0 : mat.hashCode())) * 31;
        Mat mat2 = this.faceMat;
        int hashCode4 = (hashCode3 + (mat2 == null ? 0 : mat2.hashCode())) * 31;
        Mat mat3 = this.feature;
        int hashCode5 = (hashCode4 + (mat3 != null ? mat3.hashCode() : 0)) * 31;
        int hashCode6 = (this.rect.hashCode() + hashCode5) * 31;
        return Boolean.hashCode(this.isMatched) + hashCode6;
    }

    @Override
    public final String toString() {
        Bitmap bitmap = this.faceBitmap;
        Mat mat3 = this.feature;
        boolean z2 = this.isMatched;
        return "DetectedFaceItem(id=" + id + ", faceBitmap=" + bitmap + ", isSelected=" + selected + ", imageMat=" + imageMat + ", faceMat="
                + faceMat + ", feature=" + mat3 + ", rect=" + rect + ", isMatched=" + z2 + ")";
    }
}
