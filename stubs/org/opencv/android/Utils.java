// Stand-in for org.opencv.android.Utils (Android-only, absent from Debian's desktop OpenCV jar): Bitmap <-> Mat
// by copying the pixels, RGBA 8-bit as the Android original does.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class Utils {

    /** Fills mat with the bitmap's pixels as CV_8UC4 RGBA. */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] argb = new int[w * h];
        bmp.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            rgba[4 * i] = (byte) (p >> 16);
            rgba[4 * i + 1] = (byte) (p >> 8);
            rgba[4 * i + 2] = (byte) p;
            rgba[4 * i + 3] = (byte) (p >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /** Writes a CV_8UC1 (gray), CV_8UC3 (RGB) or CV_8UC4 (RGBA) mat of the bitmap's size into the bitmap. */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        if (mat.cols() != bmp.getWidth() || mat.rows() != bmp.getHeight()) {
            throw new IllegalArgumentException("Mat and Bitmap sizes differ");
        }
        Mat rgbaMat = mat;
        if (mat.type() == CvType.CV_8UC1) {
            rgbaMat = new Mat();
            Imgproc.cvtColor(mat, rgbaMat, Imgproc.COLOR_GRAY2RGBA);
        } else if (mat.type() == CvType.CV_8UC3) {
            rgbaMat = new Mat();
            Imgproc.cvtColor(mat, rgbaMat, Imgproc.COLOR_RGB2RGBA);
        } else if (mat.type() != CvType.CV_8UC4) {
            throw new IllegalArgumentException("Mat type not supported: " + CvType.typeToString(mat.type()));
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        byte[] rgba = new byte[w * h * 4];
        Mat continuous = rgbaMat.isContinuous() ? rgbaMat : rgbaMat.clone();
        continuous.get(0, 0, rgba);
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (rgba[4 * i + 3] & 0xff) << 24 | (rgba[4 * i] & 0xff) << 16
                    | (rgba[4 * i + 1] & 0xff) << 8 | (rgba[4 * i + 2] & 0xff);
        }
        bmp.setPixels(argb, 0, w, 0, 0, w, h);
        if (continuous != rgbaMat) {
            continuous.release();
        }
        if (rgbaMat != mat) {
            rgbaMat.release();
        }
    }
}
