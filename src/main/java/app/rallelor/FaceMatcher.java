/*
 * Compares two detected faces with OpenCV's FaceRecognizerSF. Each face's feature vector is
 * extracted at most once by extractFeature, stored on the DetectedFace and reused by later calls
 * to matchFaces. matchFaces clones both stored features, scores the clones with recognizer.match,
 * compares the score with a fixed threshold and releases only those clones. extractFeature aligns
 * and crops the face, computes the feature and frees the intermediate Mats it made. It returns
 * null whenever a step fails or yields an empty Mat.
 */
package app.rallelor;

import java.util.Arrays;

import app.logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.objdetect.FaceRecognizerSF;

/** Extracts facial features and compares faces by cosine similarity. */
public final class FaceMatcher {
    public final FaceRecognizerSF recognizer;
    public final double matchThreshold;

    /**
     * Passes the given bytes to FaceRecognizerSF.create along with the framework name "onnx" and
     * an empty second buffer.
     */
    public FaceMatcher(MatOfByte config) {
        this.recognizer = FaceRecognizerSF.create("onnx", config, new MatOfByte());
        this.matchThreshold = 0.363;
    }

    /**
     * With both features present it returns {score, 1.0} or {score, 0.0}: 0.42 against 0.363 gives
     * {0.42, 1.0}, and 0.20 gives {0.20, 0.0}. A match error gives {0.0, 0.0}. A missing or empty
     * feature gives the one-element array {0.0}. liveFace is dereferenced without a check, so it
     * must not be null.
     */
    public final double[] matchFaces(DetectedFace liveFace, DetectedFace photoFace) {
        Intrinsics.checkNotNullParameter(photoFace, "detectedFaceItem");
        Logger2.log("=== Starting face match ===");

        Mat sourceFeature = liveFace.feature;
        if (sourceFeature == null) {
            Mat extracted = extractFeature(liveFace.imageMat, liveFace.faceMat);
            // The DetectedFace keeps a clone and the extracted Mat is released, so the stored copy
            // belongs to the face. A null extraction leaves feature null, and extraction is tried
            // again on the next call.
            Mat owned = extracted != null ? extracted.clone() : null;
            liveFace.feature = owned;
            if (extracted != null) {
                extracted.release();
            }
            sourceFeature = owned;
        }
        // Matching uses copies, and release() is then called only on these copies, never on the Mat
        // stored in feature.
        Mat source = sourceFeature != null ? sourceFeature.clone() : null;

        Mat targetFeature = photoFace.feature;
        if (targetFeature == null) {
            Mat extracted = extractFeature(photoFace.imageMat, photoFace.faceMat);
            Mat owned = extracted != null ? extracted.clone() : null;
            photoFace.feature = owned;
            if (extracted != null) {
                extracted.release();
            }
            targetFeature = owned;
        }
        Mat target = targetFeature != null ? targetFeature.clone() : null;

        if (source != null && !source.empty() && target != null && !target.empty()) {
            double score;
            int isMatch;
            try {
                long started = System.currentTimeMillis();
                score = recognizer.match(source, target);
                // A score exactly equal to the threshold counts as a match.
                isMatch = score >= matchThreshold ? 1 : 0;
                Logger2.log("Face matching took " + (System.currentTimeMillis() - started) + " ms");
                Logger2.log(String.format("Cosine similarity: %.4f (threshold: %.4f, match: %d)",
                        Arrays.copyOf(new Object[]{score, matchThreshold, isMatch}, 3)));
            } catch (Exception e) {
                Logger2.log("Face matching failed : " + e);
                score = 0.0;
                isMatch = 0;
            } finally {
                source.release();
                target.release();
            }
            Logger2.log(String.format("=== Match result: score=%.4f, isMatch=%d ===",
                    Arrays.copyOf(new Object[]{score, isMatch}, 2)));
            return new double[]{score, isMatch};
        }

        Logger2.log("Empty feature vector");
        if (source != null) {
            source.release();
        }
        if (target != null) {
            target.release();
        }
        return new double[]{0.0};
    }

    /**
     * Returns a new Mat that the caller must release, or null. A null box feeds the whole image to
     * the recognizer without alignment.
     */
    public final Mat extractFeature(Mat fullMat, Mat faceBbox) {
        if (fullMat == null || fullMat.empty()) {
            Logger2.log("Input image is null or empty");
            return null;
        }
        Mat preprocessed;
        if (faceBbox == null) {
            Logger2.log("bbox is null, returning original image");
            preprocessed = fullMat;
        } else {
            try {
                Mat aligned = new Mat();
                // alignCrop uses the detection row in faceBbox to rotate and crop fullMat into a
                // new aligned face image.
                recognizer.alignCrop(fullMat, faceBbox, aligned);
                preprocessed = aligned;
                if (preprocessed.empty()) {
                    Logger2.log("alignCrop returned empty Mat!");
                    preprocessed = null;
                }
            } catch (Exception e) {
                Logger2.log("Face alignment failed" + e);
                preprocessed = null;
            }
        }

        if (preprocessed == null) {
            Logger2.log("Preprocessing failed, cannot extract features");
            return null;
        }

        long started = System.currentTimeMillis();
        Mat feature = new Mat();
        try {
            recognizer.feature(preprocessed, feature);
            if (feature.empty()) {
                Logger2.log("Feature extraction returned empty Mat");
                feature.release();
                // release() is called only on the aligned Mat made here, never on the caller's fullMat.
                if (faceBbox != null && preprocessed != fullMat) {
                    preprocessed.release();
                }
                return null;
            }
            Logger2.log("Feature extraction took " + (System.currentTimeMillis() - started) + " ms");
        } catch (Exception e) {
            Logger2.log("Feature extraction failed: " + e);
            feature.release();
            if (faceBbox != null && preprocessed != fullMat) {
                preprocessed.release();
            }
            return null;
        }

        // The aligned crop is freed on success too, since only the feature leaves this method.
        if (faceBbox != null && preprocessed != fullMat) {
            preprocessed.release();
        }
        return feature;
    }
}
