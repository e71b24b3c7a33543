// Stand-in for OpenCV's FaceDetectorYN (the YuNet ONNX model can't be had here; this class shadows the one in
// Debian's opencv jar): detection hands on to OpenCV's own Haar frontal-face cascade from opencv-data, and the
// faces come back in YuNet's rows (x, y, w, h, five landmarks, score). The model buffer is only checked to be
// present (res/raw holds a small placeholder).
package org.opencv.objdetect;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.MatOfInt;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class FaceDetectorYN {
    static final String CASCADE = "/usr/share/opencv4/haarcascades/haarcascade_frontalface_default.xml";

    private final CascadeClassifier cascade;
    private Size inputSize;
    private float scoreThreshold = 0.9f;

    private FaceDetectorYN(CascadeClassifier cascade, Size inputSize) {
        this.cascade = cascade;
        this.inputSize = inputSize;
    }

    public static FaceDetectorYN create(String framework, MatOfByte bufferModel, MatOfByte bufferConfig, Size inputSize) {
        if (bufferModel == null || bufferModel.empty()) {
            throw new IllegalArgumentException("FaceDetectorYN: empty model buffer");
        }
        CascadeClassifier cascade = new CascadeClassifier(CASCADE);
        if (cascade.empty()) {
            throw new IllegalStateException("FaceDetectorYN: cannot load " + CASCADE);
        }
        return new FaceDetectorYN(cascade, inputSize);
    }

    public void setInputSize(Size inputSize) {
        this.inputSize = inputSize;
    }

    public void setScoreThreshold(float scoreThreshold) {
        this.scoreThreshold = scoreThreshold;
    }

    /**
     * Finds faces in a BGR (or BGRA, or gray) image. Each row of faces is 15 floats: the box, the right eye, the
     * left eye, the nose tip, the right and left mouth corners (placed in the box as a frontal face has them), and
     * a score made from how many cascade windows agreed on the face. Rows under the score threshold are dropped.
     */
    public int detect(Mat image, Mat faces) {
        Mat gray = new Mat();
        if (image.channels() == 4) {
            Imgproc.cvtColor(image, gray, Imgproc.COLOR_BGRA2GRAY);
        } else if (image.channels() == 3) {
            Imgproc.cvtColor(image, gray, Imgproc.COLOR_BGR2GRAY);
        } else {
            image.copyTo(gray);
        }
        Imgproc.equalizeHist(gray, gray);
        MatOfRect rects = new MatOfRect();
        MatOfInt neighbours = new MatOfInt();
        cascade.detectMultiScale2(gray, rects, neighbours, 1.1, 1, 0, new Size(24, 24), new Size());
        Rect[] found = rects.toArray();
        int[] counts = neighbours.toArray();
        float[] rows = new float[found.length * 15];
        int n = 0;
        for (int i = 0; i < found.length; i++) {
            float score = counts[i] / (counts[i] + 4.0f);
            if (score < scoreThreshold) {
                continue;
            }
            Rect r = found[i];
            float[] row = {r.x, r.y, r.width, r.height,
                    r.x + 0.3f * r.width, r.y + 0.4f * r.height, r.x + 0.7f * r.width, r.y + 0.4f * r.height,
                    r.x + 0.5f * r.width, r.y + 0.6f * r.height,
                    r.x + 0.35f * r.width, r.y + 0.8f * r.height, r.x + 0.65f * r.width, r.y + 0.8f * r.height,
                    score};
            System.arraycopy(row, 0, rows, 15 * n++, 15);
        }
        gray.release();
        rects.release();
        neighbours.release();
        if (n == 0) {
            faces.release();
            return 1;
        }
        faces.create(n, 15, CvType.CV_32F);
        faces.put(0, 0, java.util.Arrays.copyOf(rows, 15 * n));
        return 1;
    }
}
