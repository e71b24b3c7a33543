/*
 * Draws effects directly into an OpenCV image. applyEffect pixelates, blurs or covers each face
 * rectangle, and applyWatermark stamps a scaled picture near the bottom-right corner. Both write
 * through submat views, which share pixel data with the image, so changing a view changes the
 * image. Intermediate results go into static Mats shared by all calls, so calls running at the
 * same time would overwrite each other's buffers. pixelateSource and watermarkImage are only read
 * here; while either is empty, its effect is skipped.
 */
package app.rallelor;

import java.util.List;

import app.logging.Logger2;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/** In-place effects for face regions (mosaic, blur, picture overlay) and the watermark. */
public abstract class ImageEffects {
    /**
     * Roughly the side in pixels of one mosaic block, since the region is divided by it.
     */
    public static int mosaicBlockSize = 10;
    /**
     * An even value is raised by one before use.
     */
    public static int blurKernelSize = 51;

    public static final Mat scratch = new Mat();
    public static final Mat blurBuffer = new Mat();
    public static final Mat pixelateSource = new Mat();
    public static final Mat watermarkImage = new Mat();
    public static final Mat watermarkScaled = new Mat();

    public static void applyEffect(Mat img, List<Rect> faces, EffectType effectType) {
        Intrinsics.checkNotNullParameter(img, "mat");
        Intrinsics.checkNotNullParameter(effectType, "effectType");
        for (Rect box : faces) {
            int width = img.width();
            int height = img.height();
            // The origin is clamped first and the size is then limited by the space left, so a box
            // past the left or top edge is shifted rather than shortened. In a 640-wide image,
            // x=600 with width 100 becomes width 40, and x=-20 with width 100 becomes x=0 with
            // width 100. Boxes left with no area are skipped.
            int x = RangesKt.coerceIn(box.x, 0, width - 1);
            int y = RangesKt.coerceIn(box.y, 0, height - 1);
            int regionWidth = RangesKt.coerceIn(box.width, 0, width - x);
            int regionHeight = RangesKt.coerceIn(box.height, 0, height - y);
            Rect region = new Rect(x, y, regionWidth, regionHeight);
            if (regionWidth > 0 && regionHeight > 0) {
                // Effect ordinals: 1 = mosaic, 2 = blur, 3 = picture overlay
                switch (effectType.ordinal()) {
                    case 1: {
                        Mat view = null;
                        try {
                            view = img.submat(region);
                            // Shrinking with nearest-neighbour sampling and enlarging again
                            // produces flat blocks. A 95x43 region becomes a 9x4 grid of blocks
                            // about 10 pixels across. Math.max keeps at least one block for
                            // regions under 10 pixels.
                            int blockX = Math.max(1, regionWidth / mosaicBlockSize);
                            int blockY = Math.max(1, regionHeight / mosaicBlockSize);
                            Imgproc.resize(view, scratch, new Size(blockX, blockY), 0, 0, Imgproc.INTER_NEAREST);
                            Imgproc.resize(scratch, view, new Size(regionWidth, regionHeight), 0, 0, Imgproc.INTER_NEAREST);
                        } catch (Exception e) {
                            Logger2.log("applyMosaicInPlace error: " + e.getMessage());
                        } finally {
                            if (view != null) {
                                view.release();
                            }
                        }
                        break;
                    }
                    case 2: {
                        Mat view = null;
                        try {
                            view = img.submat(region);
                            // GaussianBlur requires an odd kernel size, so 50 would become 51.
                            int odd = blurKernelSize % 2 == 0 ? blurKernelSize + 1 : blurKernelSize;
                            Imgproc.GaussianBlur(view, blurBuffer, new Size(odd, odd), 0);
                            // The blur writes to a separate buffer, and copying it back into the
                            // view places the result in the image.
                            blurBuffer.copyTo(view);
                        } catch (Exception e) {
                            Logger2.log("applyBlurInPlace error: " + e.getMessage());
                        } finally {
                            if (view != null) {
                                view.release();
                            }
                        }
                        break;
                    }
                    case 3: {
                        if (pixelateSource.empty()) {
                            break;
                        }
                        Mat view = null;
                        Mat scaledRoi = null;
                        try {
                            // Scale the picture to cover the region, centred on it and clipped to the image
                            double targetScale = (double) regionWidth / pixelateSource.width();
                            double scaleY = (double) regionHeight / pixelateSource.height();
                            // Taking the larger ratio makes the picture cover the whole region. A
                            // 200x200 picture on a 100x50 region at y=10 scales by 0.5 to 100x100
                            // and is centred with its top at y=-15. The picture can therefore
                            // spill beyond the region, limited only by the image edges.
                            targetScale = Math.max(targetScale, scaleY);
                            double targetW = pixelateSource.width() * targetScale;
                            double targetH = pixelateSource.height() * targetScale;
                            double centeredX = x + (regionWidth - targetW) / 2;
                            double centeredY = y + (regionHeight - targetH) / 2;
                            double destX = centeredX < 0.0 ? 0.0 : centeredX;
                            double destY = centeredY < 0.0 ? 0.0 : centeredY;
                            // The size is clipped against the image's right and bottom edges after
                            // the origin is moved in. In the example, destY is 0 and safeH is 85,
                            // so the top 15 rows are cut off through the submat below. The int
                            // casts truncate fractional coordinates.
                            double safeW = targetW - (destX - centeredX) > width - destX ? width - destX : targetW - (destX - centeredX);
                            double safeH = targetH - (destY - centeredY) > height - destY ? height - destY : targetH - (destY - centeredY);
                            view = img.submat(new Rect((int) destX, (int) destY, (int) safeW, (int) safeH));
                            Imgproc.resize(pixelateSource, scratch, new Size(targetW, targetH), 0, 0, Imgproc.INTER_AREA);
                            Mat resized = scratch;
                            if (safeW != targetW || safeH != targetH) {
                                resized = scratch.submat(new Rect((int) (destX - centeredX), (int) (destY - centeredY), (int) safeW, (int) safeH));
                            }
                            scaledRoi = resized;
                            scaledRoi.copyTo(view);
                        } catch (Exception e) {
                            Logger2.log("Error applying picture effect: " + e);
                        } finally {
                            if (view != null) {
                                view.release();
                            }
                            if (scaledRoi != null) {
                                scaledRoi.release();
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
        if (watermarkImage.empty() || img.empty()) {
            return;
        }
        Mat view = null;
        Mat mask = null;
        Mat converted = null;
        try {
            Mat scaled = watermarkScaled;
            // The scaled watermark is cached and rebuilt only when its width no longer matches 20%
            // of the frame width. For a 1080-wide frame, a 400x100 watermark becomes 216x54,
            // keeping its aspect ratio.
            if (scaled.empty() || scaled.width() != (int) (img.width() * 0.2)) {
                double scale = 0.2 * img.width();
                double h = (scale * watermarkImage.height()) / watermarkImage.width();
                Imgproc.resize(watermarkImage, scaled, new Size(scale, h), 0, 0, Imgproc.INTER_AREA);
            }
            if (scaled.empty()) {
                return;
            }
            // The watermark sits 10 pixels in from the right and bottom edges. In a frame too
            // small for it, the origin goes negative, submat throws, and the error is only logged.
            int x = img.width() - scaled.width() - 10;
            int y = img.height() - scaled.height() - 10;
            view = img.submat(new Rect(x, y, scaled.width(), scaled.height()));
            mask = new Mat();
            // Channel 3 of the four-channel watermark serves as a mask. copyTo copies only pixels
            // whose mask value is non-zero and does no blending; a watermark without that channel
            // throws here and is logged.
            Core.extractChannel(scaled, mask, 3);
            // A 3-channel frame (read by VideoCapture) gets the watermark's colour channels, since a
            // masked copy into a view of another type would leave the frame unchanged.
            Mat source = scaled;
            if (img.channels() == 3) {
                converted = new Mat();
                Imgproc.cvtColor(scaled, converted, Imgproc.COLOR_RGBA2RGB);
                source = converted;
            }
            source.copyTo(view, mask);
        } catch (Exception e) {
            Logger2.log("Error applying applyWatermark effect: " + e);
        } finally {
            if (mask != null) {
                mask.release();
            }
            if (view != null) {
                view.release();
            }
            if (converted != null) {
                converted.release();
            }
        }
    }
}
