// Stand-in for OpenCV's FaceRecognizerSF (the SFace ONNX model can't be had here; this class shadows the one in
// Debian's opencv jar): a face is the crop of its box, its feature a plain descriptor of that crop (a 16x16 gray
// thumbnail, zero mean, unit length), and two features match by their cosine similarity.
package org.opencv.objdetect;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class FaceRecognizerSF {

    private FaceRecognizerSF() {
    }

    public static FaceRecognizerSF create(String framework, MatOfByte bufferModel, MatOfByte bufferConfig) {
        if (bufferModel == null || bufferModel.empty()) {
            throw new IllegalArgumentException("FaceRecognizerSF: empty model buffer");
        }
        return new FaceRecognizerSF();
    }

    /** Crops the face box (first four values of the face row) out of the image, 112x112 as SFace takes it. */
    public void alignCrop(Mat srcImg, Mat faceBox, Mat alignedImg) {
        float[] box = new float[4];
        faceBox.get(0, 0, box);
        int x = Math.max(0, Math.round(box[0]));
        int y = Math.max(0, Math.round(box[1]));
        int w = Math.min(srcImg.cols() - x, Math.round(box[2]));
        int h = Math.min(srcImg.rows() - y, Math.round(box[3]));
        if (w <= 0 || h <= 0) {
            alignedImg.release();
            return;
        }
        Mat crop = srcImg.submat(new Rect(x, y, w, h));
        Imgproc.resize(crop, alignedImg, new Size(112, 112));
        crop.release();
    }

    public void feature(Mat alignedImg, Mat faceFeature) {
        Mat gray = new Mat();
        if (alignedImg.channels() == 4) {
            Imgproc.cvtColor(alignedImg, gray, Imgproc.COLOR_BGRA2GRAY);
        } else if (alignedImg.channels() == 3) {
            Imgproc.cvtColor(alignedImg, gray, Imgproc.COLOR_BGR2GRAY);
        } else {
            alignedImg.copyTo(gray);
        }
        Mat small = new Mat();
        Imgproc.resize(gray, small, new Size(16, 16), 0, 0, Imgproc.INTER_AREA);
        Mat values = new Mat();
        small.convertTo(values, CvType.CV_32F);
        Core.subtract(values, Core.mean(values), values);
        double norm = Core.norm(values);
        if (norm > 0) {
            Core.multiply(values, new org.opencv.core.Scalar(1.0 / norm), values);
        }
        values.reshape(1, 1).copyTo(faceFeature);
        gray.release();
        small.release();
        values.release();
    }

    /** Cosine similarity of two features. */
    public double match(Mat faceFeature1, Mat faceFeature2) {
        double n1 = Core.norm(faceFeature1);
        double n2 = Core.norm(faceFeature2);
        if (n1 == 0 || n2 == 0) {
            return 0;
        }
        return faceFeature1.dot(faceFeature2) / (n1 * n2);
    }
}
