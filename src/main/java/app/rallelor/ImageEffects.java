package app.rallelor;

import java.util.ArrayList;

import app.logging.Logger2;
import app.media3.SessionManager;
import app.vision.FaceRect;
import app.vision.FrameSize;
import kotlin.jvm.internal.Intrinsics;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/** In-place effects for face regions (mosaic, blur, picture overlay) and the watermark. */
public abstract class ImageEffects {
    /**
     * Divisor for the mosaic cell counts: a region 95 wide gives 95 / 10 = 9 cells across, so
     * larger values give fewer, coarser cells.
     */
    public static int mosaicBlockSize = 10;
    public static int blurKernelSize = 51;

    /**
     * These buffers are static and shared by every call, so applyEffect and applyWatermark must
     * not run on more than one thread at a time.
     */
    public static final Mat scratch = new Mat();
    public static final Mat blurBuffer = new Mat();
    public static final Mat pixelateSource = new Mat();
    public static final Mat watermarkImage = new Mat();
    public static final Mat watermarkScaled = new Mat();

    /**
     * Applies effectType to every face box in place. Each box is clamped to the image first, and
     * boxes left with zero width or height are skipped.
     */
    public static void applyEffect(Mat img, ArrayList<FaceRect> faces, EffectType effectType) {
        Intrinsics.checkNotNullParameter(img, "mat");
        Intrinsics.checkNotNullParameter(effectType, "effectType");
        for (FaceRect box : faces) {
            int width = img.o();
            int height = img.i();
            // Clamp the origin inside the image, then the size to what remains: x = 90 and
            // box.width = 30 in a 100-wide image give regionWidth 10.
            int x = SessionManager.clamp(box.x, 0, width - 1);
            int y = SessionManager.clamp(box.y, 0, height - 1);
            int regionWidth = SessionManager.clamp(box.width, 0, width - x);
            int regionHeight = SessionManager.clamp(box.height, 0, height - y);
            FaceRect region = new FaceRect(x, y, regionWidth, regionHeight);
            if (regionWidth > 0 && regionHeight > 0) {
                // Effect ordinals: 1 = mosaic, 2 = blur, 3 = picture overlay
                switch (effectType.ordinal()) {
                    // Ordinal 0, or any value without a case, leaves the region unchanged.
                    case 1: {
                        Mat view = null;
                        try {
                            view = img.n(region);
                            // Cell counts never drop below 1: a region 8 wide with block size 10
                            // gives 8 / 10 = 0, which is raised to 1.
                            int blockX = Math.max(1, regionWidth / mosaicBlockSize);
                            int blockY = Math.max(1, regionHeight / mosaicBlockSize);
                            Imgproc.c(view, scratch, new FrameSize(blockX, blockY));
                            Imgproc.c(scratch, view, new FrameSize(regionWidth, regionHeight));
                        } catch (Exception e) {
                            Logger2.log("applyMosaicInPlace error: " + e.getMessage());
                        } finally {
                            if (view != null) {
                                view.l();
                            }
                        }
                        break;
                    }
                    case 2: {
                        Mat view = null;
                        try {
                            view = img.n(region);
                            // An even kernel side is raised by one before use, so 50 becomes 51
                            // and 51 stays 51.
                            int odd = blurKernelSize % 2 == 0 ? blurKernelSize + 1 : blurKernelSize;
                            Imgproc.a(view, blurBuffer, new FrameSize(odd, odd));
                            blurBuffer.d(view);
                        } catch (Exception e) {
                            Logger2.log("applyBlurInPlace error: " + e.getMessage());
                        } finally {
                            if (view != null) {
                                view.l();
                            }
                        }
                        break;
                    }
                    case 3: {
                        if (pixelateSource.g()) {
                            break;
                        }
                        Mat view = null;
                        Mat scaledRoi = null;
                        try {
                            // Scale the picture to cover the region, centred on it and clipped to the image
                            double targetScale = (double) regionWidth / pixelateSource.o();
                            double scaleY = (double) regionHeight / pixelateSource.i();
                            // Taking the larger ratio makes the picture cover the whole region:
                            // regionWidth 100 and regionHeight 50 over a 200 by 200 picture give
                            // 0.5 and 0.25, so it is sized 100 by 100 and overflows the region
                            // vertically.
                            targetScale = Math.max(targetScale, scaleY);
                            double targetW = pixelateSource.o() * targetScale;
                            double targetH = pixelateSource.i() * targetScale;
                            double centeredX = x + (regionWidth - targetW) / 2;
                            double centeredY = y + (regionHeight - targetH) / 2;
                            // Negative origins move to 0, and the same offset is cut from the
                            // start of scratch below: centeredY = -15 gives destY 0 and a crop
                            // starting 15 into scratch.
                            double destX = centeredX < 0.0 ? 0.0 : centeredX;
                            double destY = centeredY < 0.0 ? 0.0 : centeredY;
                            // Clipping is to the image edge, not to the region, so the picture can
                            // cover pixels outside the face box.
                            double safeW = targetW > width - destX ? width - destX : targetW;
                            double safeH = targetH > height - destY ? height - destY : targetH;
                            view = img.n(new FaceRect((int) destX, (int) destY, (int) safeW, (int) safeH));
                            Imgproc.d(pixelateSource, scratch, new FrameSize(targetW, targetH));
                            Mat resized = scratch;
                            // A crop of scratch is taken only when clipping changed the size;
                            // otherwise all of scratch is copied.
                            if (safeW != targetW || safeH != targetH) {
                                resized = scratch.n(new FaceRect((int) (destX - centeredX), (int) (destY - centeredY), (int) safeW, (int) safeH));
                            }
                            scaledRoi = resized;
                            scaledRoi.d(view);
                        } catch (Exception e) {
                            Logger2.log("Error applying picture effect: " + e);
                        } finally {
                            if (view != null) {
                                view.l();
                            }
                            if (scaledRoi != null) {
                                scaledRoi.l();
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    public static void applyWatermark(Mat img) {
        Intrinsics.checkNotNullParameter(img, "mat");
        if (watermarkImage.g() || img.g()) {
            return;
        }
        try {
            Mat scaled = watermarkScaled;
            // The scaled watermark is cached across frames and rebuilt only when it no longer
            // matches 0.2 of the frame: a 1280-wide frame targets 256, and h keeps the watermark's
            // proportions.
            if (scaled.g() || scaled.o() != (int) (img.o() * 0.2)) {
                double scale = 0.2 * img.o();
                double h = (scale * watermarkImage.i()) / watermarkImage.o();
                Imgproc.d(watermarkImage, scaled, new FrameSize(scale, h));
            }
            if (scaled.g()) {
                return;
            }
            // Anchored 10 in from the far corner of the frame.
            int x = img.o() - scaled.o() - 10;
            int y = img.i() - scaled.i() - 10;
            Mat view = img.n(new FaceRect(x, y, scaled.o(), scaled.i()));
            Mat mask = new Mat();
            Core.a(scaled, mask);
            scaled.e(view, mask);
            mask.l();
            view.l();
        } catch (Exception e) {
            Logger2.log("Error applying applyWatermark effect: " + e);
        }
    }
}
