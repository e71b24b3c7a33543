/*
 * Plays a video from the "video_path" extra in an ExoPlayer drawn onto a TextureView, finds faces
 * in its frames with OpenCV's FaceDetectorYN, and offers three effect choices (none, mosaic, blur)
 * plus a face list through two RecyclerView adapters. onCreate binds the views, wires the
 * listeners, loads the effect tiles and launches initModelThenStart. loadVideo creates the player
 * once and launches a preview coroutine on each call. The static helpers detectFaces, cropFace and
 * addAudioToVideo take the activity and read and write its fields: the reused Mats, the detector,
 * the matcher and the two face lists. onDestroy stops the progress runnable, releases the player
 * and deletes the files in cacheDir.
 */
package com.torroro.rag.view.rallelor;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;

import app.attrs.ActivityHandler;

import app.callback.CallbackRouter;

import databinding.VideoMosaicBinding;

import app.logging.Logger2;

import app.media2.AppInitStore;

import theme.ThemeInstaller;

import app.rallelor.DetectedFace;
import app.rallelor.DispatchTask;
import app.rallelor.EffectAdapter;
import app.rallelor.EffectStyleItem;
import app.rallelor.EffectType;
import app.rallelor.FaceAdapter;
import app.rallelor.FaceMatcher;
import app.rallelor.FaceSelectionListener;
import app.rallelor.FrameRenderListener;
import app.rallelor.ImageEffects;
import app.rallelor.InitModelThenStartKt;
import app.rallelor.MosaicPreviewCoroutineKt;
import app.rallelor.SeekBarListener;
import app.rallelor.RalleLorClickListener;
import app.rallelor.VideoPlayerListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.i;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.torroro.rag.R;
import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.FaceDetectorYN;

public final class RalleLorActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE;
    public final int frameStep;
    public boolean paused;
    public long positionMs;
    public boolean processing;
    public boolean saving;
    public FaceAdapter faceAdapter;
    public EffectAdapter effectAdapter;
    public VideoMosaicBinding binding;
    public ExoPlayer player;
    public String videoPath;
    public File cacheDir;

    public float scoreThreshold;
    public EffectType mosaicType;
    /**
     * Detection input size last passed to faceDetector.setInputSize. It is null until the first
     * detectFaces call, and each frame's downscaled size is compared with it so the detector is
     * reconfigured only when that size changes.
     */
    public Size lastFrameSize;
    public FaceDetectorYN faceDetector;
    public FaceMatcher faceRecognizer;
    public int frameCount;
    /**
     * Next id for faces built in recognition mode 1. It is post-incremented once for each face
     * that passes the score and shape filter, whether or not that face is kept.
     */
    public int faceCount;
    public boolean supportsHardwareDecode;
    public int mosaicLevel;
    /**
     * When 1, detectFaces builds landmark data for each face and matches it against
     * recognizedFaces and knownFaces. Any other value gives plain boxes with id 0.
     */
    public int recognitionMode;
    /**
     * Bound to the main looper, so progressRunnable posted here runs on the UI thread; onDestroy
     * removes it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Lazy<LoadingPopupWindow> nextFrameProvider = LazyKt.lazy(new ActivityHandler(this, 1));
    // Start steps still running (the member check's answer among them); the waiting dialog closes at 0.
    public int availableMosaics = 1;
    public final Lazy<com.torroro.rag.view.dialog.DimmedDialogFragment> goldGuideDialog = LazyKt.lazy(com.torroro.rag.view.dialog.DimmedDialogFragment::new);
    public final DispatchTask progressRunnable = new DispatchTask(this, 0);
    /**
     * grayFrame, detectInput and faceOutput are work buffers reused by every detectFaces call so
     * no Mat is allocated per frame. Because the buffers are shared, two detectFaces calls must
     * not run at the same time.
     */
    public final Mat grayFrame = new Mat();
    public final Mat detectInput = new Mat();
    public final Mat faceOutput = new Mat();
    public final Mat scratchMat = new Mat();

    public long lastTimestamp;

    /**
     * In recognition mode 1, a detected face that matches an entry here is dropped from the
     * detectFaces result.
     */
    public final ArrayList knownFaces = new ArrayList();
    /**
     * Faces seen so far in recognition mode 1. Each new face that matches neither an earlier entry
     * nor knownFaces is appended, so the list grows for as long as new faces keep appearing.
     */
    public final ArrayList recognizedFaces = new ArrayList();

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Starting state: no effect selected, effect level 2, a frame step of 1, a score threshold of
     * 0.8, supportsHardwareDecode true until onCreate overwrites it, and lastTimestamp set to
     * creation time.
     */
    public RalleLorActivity() {
        this.lastTimestamp = System.currentTimeMillis();
        this.frameStep = 1;
        this.scoreThreshold = 0.8f;
        this.mosaicType = EffectType.NO;
        this.supportsHardwareDecode = true;
        this.mosaicLevel = 2;
    }

    // Takes the video stream from the processed file and the audio stream from the original video
    public static final String addAudioToVideo(RalleLorActivity activity, String processedVideoPath) {
        Logger2.log("\u5f00\u59cb\u6dfb\u52a0\u97f3\u9891\u5230\u89c6\u9891");
        String videoPath = activity.videoPath;
        // The original video is handed to FFmpeg as FFmpegKit's SAF read parameter, built from a
        // file Uri of videoPath, rather than as the bare path.
        String safParameterForRead = FFmpegKitConfig.getSafParameterForRead(activity, Uri.fromFile(new File(videoPath)));
        File cacheDir = activity.cacheDir;
        // The timestamped name keeps successive saves in cacheDir from colliding. onDestroy
        // deletes the files in this directory, so the result must be moved or copied before the
        // activity is destroyed.
        String str = "savex_" + System.currentTimeMillis() + ".mp4";
        String outputPath = new File(cacheDir, str).getAbsolutePath();
        ArrayList command = new ArrayList();
        command.add("-i");
        command.add(processedVideoPath);
        command.add("-i");
        command.add(safParameterForRead);
        command.add("-map");
        command.add("0:v:0");
        command.add("-map");
        // If the original video has no audio stream, this optional map matches nothing and the
        // video is saved without sound.
        command.add("1:a:0?");
        // The video stream is copied without re-encoding, audio is re-encoded to AAC and marked as
        // the default track, faststart moves the MP4 index to the front, and -y overwrites any
        // existing output file.
        command.add("-c:v");
        command.add("copy");
        command.add("-c:a");
        command.add("aac");
        command.add("-disposition:a:0");
        command.add("default");
        command.add("-movflags");
        command.add("faststart");
        command.add("-y");
        command.add(outputPath);
        String[] array = (String[]) command.toArray(new String[0]);
        // executeWithArguments runs synchronously, so this method blocks its calling thread until
        // FFmpeg finishes. On any non-success return code the failure trace is logged and null is
        // returned instead of a path.
        AbstractSession session = FFmpegKit.executeWithArguments(array);
        if (session.getReturnCode().isValueSuccess()) {
            return outputPath;
        }
        Logger2.log("\u5408\u5e76\u97f3\u9891\u5931\u8d25: " + session.getFailStackTrace());
        return null;
    }

    /**
     * Returns the faces found in one RGBA frame, with boxes in full-frame coordinates. The frame
     * is converted, shrunk by a whole-number divisor and passed through faceDetector, and each
     * output row is filtered and, in recognition mode 1, matched against stored faces.
     */
    public static final ArrayList<DetectedFace> detectFaces(RalleLorActivity activity, Mat inputRgbaMat) {
        int wid = inputRgbaMat.width();
        int hgt = inputRgbaMat.height();
        // Downscale so that the longer side is at most 640 px for detection
        float divisor = (float) Math.ceil((wid < hgt ? hgt : wid) / 640.0d);
        // A zero-sized frame gives ceil(0) = 0, and clamping to 1 avoids dividing by zero below.
        // Frames whose longer side is at most 640 px are detected at full size.
        if (divisor < 1.0f) {
            divisor = 1.0f;
        }
        ArrayList<DetectedFace> faceRects = new ArrayList<>();
        Mat grayMat = activity.grayFrame;
        // FaceDetectorYN takes a 3-channel BGR image, so the RGBA frame is converted first;
        // grayFrame receives that colour image.
        Imgproc.cvtColor(inputRgbaMat, grayMat, Imgproc.COLOR_RGBA2BGR);
        // Example: 1920x1080 gives divisor 3 and a 640x360 detection image. 800x600 gives
        // ceil(1.25) = 2 and a 400x300 image, so the result can be well under 640 px.
        Size detectSize = new Size(Math.round(inputRgbaMat.cols() / divisor), Math.round(inputRgbaMat.rows() / divisor));
        Size lastSize = activity.lastFrameSize;
        // The detector's input size must equal the size of the image passed to detect. The first
        // call always sets it because lastFrameSize starts null.
        if (lastSize == null || !lastSize.equals(detectSize)) {
            activity.lastFrameSize = detectSize;
            FaceDetectorYN detector = activity.faceDetector;
            detector.setInputSize(detectSize);
        }
        Mat resizedGray = activity.detectInput;
        Imgproc.resize(grayMat, resizedGray, activity.lastFrameSize);
        FaceDetectorYN detector = activity.faceDetector;
        Mat detections = activity.faceOutput;
        detector.detect(resizedGray, detections);
        // Each output row is one face: columns 0 to 3 are the box in detection-image pixels, 4 to
        // 13 are five landmark points and 14 is the score. Only the box is scaled back up by
        // divisor.
        if (detections.rows() > 0) {
            int colCount = detections.cols();
            float[] dataBuffer = new float[detections.channels() * colCount];
            int rowCount = detections.rows();
            for (int i = 0; i < rowCount; i++) {
                detections.get(i, 0, dataBuffer);
                float x = dataBuffer[0] * divisor;
                float y = dataBuffer[1] * divisor;
                float w = dataBuffer[2] * divisor;
                float h = dataBuffer[3] * divisor;
                float score = dataBuffer[14];

                // 过滤低置信度或异常比例的人脸
                if (score < 0.7f || (w / h) < 0.5f || (w / h) > 2.0f) {
                    // Example: a 100x250 box has ratio 0.4 and is skipped even with score 0.95,
                    // and a score of 0.69 is skipped whatever the box shape.
                    continue;
                }
                // The int casts truncate, so fractions left after scaling the box are dropped.
                Rect faceRect = new Rect((int) x, (int) y, (int) w, (int) h);
                // Stays true unless a knownFaces match is found. A face flagged isMatched keeps it
                // true and is therefore still returned.
                boolean notKnownFace = true;

                DetectedFace detectedFace;
                if (activity.recognitionMode == 1) {
                    // Copies the first 14 row values (the box plus the landmarks) without scaling,
                    // so they stay in the coordinates of resizedGray, the image passed to
                    // DetectedFace with them.
                    Mat landmarksMat = new Mat(1, 14, CvType.CV_32F);
                    float[] landmarks = new float[14];
                    for (int j = 0; j < 14; j++) {
                        landmarks[j] = dataBuffer[j];
                    }
                    landmarksMat.put(0, 0, landmarks);
                    // faceCount advances here, before any matching, so faces later dropped as
                    // known still use up an id.
                    int id = activity.faceCount++;
                    detectedFace = new DetectedFace(id, resizedGray, landmarksMat, faceRect, 164);

                    // A face matching an earlier detection is flagged; one matching a known face is skipped
                    for (DetectedFace oldFace : (ArrayList<DetectedFace>) activity.recognizedFaces) {
                        FaceMatcher recognizer = activity.faceRecognizer;
                        // Only index 1 of the matchFaces result is read. A value of 1 counts as a
                        // match, and the first match ends the scan.
                        int matchCount = (int) recognizer.matchFaces(detectedFace, oldFace)[1];
                        if (matchCount == 1) {
                            detectedFace.isMatched = true;
                            break;
                        }
                    }
                    // knownFaces is checked only for faces with no earlier match, and a face joins
                    // recognizedFaces only when it matches neither list, so repeat sightings of a
                    // stored face are not appended again.
                    if (!detectedFace.isMatched) {
                        Iterator iter = activity.knownFaces.iterator();
                        while (iter.hasNext()) {
                            DetectedFace knownFace = (DetectedFace) iter.next();
                            FaceMatcher recognizer = activity.faceRecognizer;
                            int matchCount = (int) recognizer.matchFaces(detectedFace, knownFace)[1];
                            if (matchCount == 1) {
                                notKnownFace = false;
                                break;
                            }
                        }
                        if (notKnownFace) {
                            activity.recognizedFaces.add(detectedFace);
                        }
                    }
                } else {
                    // Outside mode 1 no image or landmarks are kept and every face gets id 0, so
                    // faces cannot be told apart by id.
                    detectedFace = new DetectedFace(0, null, null, faceRect, 36);
                }

                // Only faces matched to knownFaces are dropped; all others, including isMatched
                // ones, go into the result.
                if (!notKnownFace) {
                    continue;
                }
                faceRects.add(detectedFace);
            }
        }
        return faceRects;
    }

    /**
     * Crops a thumbnail around a face box: the longer box side plus 30% of the box width on each
     * side, clipped to the frame and converted to an ARGB_8888 Bitmap. A box outside the frame
     * makes a size negative, and that exception, like any other, returns null.
     */
    public static final Bitmap cropFace(RalleLorActivity activity, Mat srcMat, Rect aRect) {
        try {
            int size = aRect.width;
            // Padding is taken from the width before size switches to the longer side.
            int padding = (int) (size * 0.3f);
            int len1 = aRect.width;
            int len2 = aRect.height;
            if (len1 < len2) {
                size = len2;
            }
            // Example: a 100x120 box at (50,40) gives padding 30, size 120, start (20,10) and
            // finalSize 180, so a 640x480 frame yields a 180x180 crop.
            int startX = aRect.x - padding;
            if (startX < 0) {
                startX = 0;
            }
            int startY = aRect.y - padding;
            if (startY < 0) {
                startY = 0;
            }
            // Clamping the start to 0 does not shrink finalSize, so near the top or left edge the
            // crop reaches further right or down. Near the right or bottom edge the clamps below
            // make the crop non-square.
            int finalSize = size + (2 * padding);
            // Keep the crop inside the frame
            int maxX = srcMat.cols() - startX;
            int cropWidth = finalSize;
            if (cropWidth > maxX) {
                cropWidth = maxX;
            }
            int maxY = srcMat.rows() - startY;
            int cropHeight = finalSize;
            if (cropHeight > maxY) {
                cropHeight = maxY;
            }
            // submat is a view into srcMat, not a copy. matToBitmap needs the bitmap to be the
            // same size as the region, and both use cropWidth by cropHeight.
            Mat croppedRegion = srcMat.submat(new Rect(startX, startY, cropWidth, cropHeight));
            Bitmap resultBitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(croppedRegion, resultBitmap);
            return resultBitmap;
        } catch (Exception e) {
            Logger2.log("\u63d0\u53d6\u4eba\u8138 Bitmap \u5931\u8d25: " + e.getMessage());
            return null;
        }
    }

    /**
     * Splits milliseconds into whole minutes and seconds and drops the remainder: 125000 gives
     * 02:05. Minutes are not wrapped into hours, so 3725000 gives 62:05.
     */
    public static String formatTime(long millis) {
        Object[] args = new Object[2];
        long totalSeconds = millis / 1000;
        args[0] = totalSeconds / 60;
        args[1] = totalSeconds % 60;
        return String.format("%02d:%02d", Arrays.copyOf(args, args.length));
    }

    /**
     * Attaches the playback listener and the per-frame metadata listener before prepare, so both
     * are in place for the first events. Playback starts as soon as the player is ready, and
     * progressRunnable is posted only after the player field is set.
     */
    public final void initPlayer() {
        Logger2.log("\u521d\u59cb\u5316 ExoPlayer \u64ad\u653e\u5668");
        ExoPlayer newPlayer = new ExoPlayer.Builder(this).build();
        VideoMosaicBinding b1 = this.binding;
        newPlayer.setVideoTextureView(b1.videoTexture);
        String videoPath = this.videoPath;
        newPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(videoPath)));
        VideoPlayerListener listener = new VideoPlayerListener(this);
        newPlayer.addListener(listener);

        FrameRenderListener frameListener = new FrameRenderListener(this);
        newPlayer.setVideoFrameMetadataListener(frameListener);
        newPlayer.prepare();
        newPlayer.setPlayWhenReady(true);

        // player stays null until this point, and pausePlayback, loadVideo and onDestroy treat
        // null as not created.
        this.player = newPlayer;
        this.mainHandler.post(this.progressRunnable);
    }

    /**
     * Works without a player: playback is stopped only if a player exists, but the icon is always
     * switched.
     */
    public final void pausePlayback() {
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(false);
        }
        VideoMosaicBinding b1 = this.binding;
        ImageView imageView = b1.ivPlayPause;
        imageView.setImageResource(2131231224);
    }

    /**
     * The player is created at most once, but a new MosaicPreviewCoroutine is launched on
     * every call.
     */
    public final void loadVideo() {
        if (this.player == null) {
            initPlayer();
        }
        // The coroutine runs in the activity's lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> MosaicPreviewCoroutineKt.MosaicPreviewCoroutine(this, cont));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs before super.onCreate and before inflation, so whatever it installs is in place
        // when the views are built.
        ThemeInstaller.install(this);
        super.onCreate(bundle);

        View rootView = getLayoutInflater().inflate(2131623982, null, false);
        // Each lookup first stores its id in id. If any required view is missing, the nested
        // checks fall through with id naming that view.
        int id = R.id.ivBack;
        ImageView ivBack2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBack);
        if (ivBack2 != null) {
            id = R.id.ivDownload;
            ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDownload);
            if (ivDownload != null) {
                id = R.id.ivEffectsToggle;
                TextView ivEffects = (TextView) ViewBindings.findChildViewById(rootView, R.id.ivEffectsToggle);
                if (ivEffects != null) {
                    id = R.id.ivFaceList;
                    RecyclerView rvEffectList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.ivFaceList);
                    if (rvEffectList != null) {
                        id = R.id.ivNoEffect;
                        ImageView ivNoEffect = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivNoEffect);
                        if (ivNoEffect != null) {
                            id = R.id.ivPlayPause;
                            RecyclerView rvFaces = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.ivPlayPause);
                            if (rvFaces != null) {
                                id = R.id.ivRedoReal;
                                SeekBar sbProgress = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.ivRedoReal);
                                if (sbProgress != null) {
                                    id = R.id.ivUndoReal;
                                    SeekBar sbSpeed = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.ivUndoReal);
                                    if (sbSpeed != null) {
                                        id = R.id.layout;
                                        TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, R.id.layout);
                                        if (tvProgress != null) {
                                            id = R.id.seekBarStrength;
                                            ImageView ivPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, R.id.seekBarStrength);
                                            if (ivPlayPause != null) {
                                                id = R.id.tvEffectList;
                                                LinearLayout layoutEffectList = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tvEffectList);
                                                if (layoutEffectList != null) {
                                                    id = R.id.tvFaceList;
                                                    LinearLayout layoutFaceList = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tvFaceList);
                                                    if (layoutFaceList != null) {
                                                        id = R.id.tvNoEffect;
                                                        TextView tvEffectListLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNoEffect);
                                                        if (tvEffectListLabel != null) {
                                                            id = R.id.tvRecognition;
                                                            TextView tvFaceListLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRecognition);
                                                            if (tvFaceListLabel != null) {
                                                                id = R.id.tvTitle;
                                                                TextView tvIndicator = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                                if (tvIndicator != null) {
                                                                    id = R.id.userTv;
                                                                    FrameLayout flEffectsTab = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.userTv);
                                                                    if (flEffectsTab != null) {
                                                                        id = R.id.userarrow;
                                                                        FrameLayout flFaceTab = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.userarrow);
                                                                        if (flFaceTab != null) {
                                                                            id = R.id.video_view;
                                                                            TextureView videoTexture = (TextureView) ViewBindings.findChildViewById(rootView, R.id.video_view);
                                                                            if (videoTexture != null) {
                                                                                id = R.id.vipIv;
                                                                                ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vipIv);
                                                                                if (ivPlay != null) {
                                                                                    id = R.id.vipStartTv;
                                                                                    SeekBar sbStrength = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.vipStartTv);
                                                                                    if (sbStrength != null) {
                                                                                        LinearLayout rootLayout = (LinearLayout) rootView;
                                                                                        // All lookups succeeded, and the rest of the
                                                                                        // activity reaches these views through the binding's
                                                                                        // fields.
                                                                                        this.binding = new VideoMosaicBinding(rootLayout, ivBack2, ivEffects, rvEffectList, ivNoEffect, rvFaces, sbProgress, sbSpeed, ivPlayPause, layoutEffectList, layoutFaceList, tvEffectListLabel, tvFaceListLabel, tvIndicator, flEffectsTab, flFaceTab, videoTexture, ivPlay, sbStrength);
                                                                                        setContentView(rootLayout);
                                                                                        // supportsHardwareDecode is the inverse of
                                                                                        // AppInitStore.isVip().
                                                                                        supportsHardwareDecode = !AppInitStore.isVip();

                                                                                        VideoMosaicBinding b1 = this.binding;
                                                                                        b1.ivBack.setOnClickListener(new RalleLorClickListener(this, 0));
                                                                                        VideoMosaicBinding b2 = this.binding;
                                                                                        b2.ivPlayPause.setOnClickListener(new RalleLorClickListener(this, 1));
                                                                                        // cacheDir is set before the path check, so
                                                                                        // onDestroy can always list it. It is not created
                                                                                        // here, and listFiles returns null for a missing
                                                                                        // directory, which onDestroy checks for.
                                                                                        cacheDir = new File(getExternalCacheDir(), "video_mosaic_cache");
                                                                                        Intent intent = getIntent();
                                                                                        // Without a "video_path" extra a toast is shown and
                                                                                        // the activity finishes, with only the back and
                                                                                        // play/pause handlers attached.
                                                                                        String path = intent.getStringExtra("video_path");
                                                                                        if (path == null) {
                                                                                            ToastUtils.showShort("\u89c6\u9891\u8def\u5f84\u65e0\u6548", new Object[0]);
                                                                                            Logger2.log("\u89c6\u9891\u8def\u5f84\u65e0\u6548");
                                                                                            finish();
                                                                                            return;
                                                                                        }
                                                                                        // Model setup and start run in a lifecycleScope
                                                                                        // coroutine with the path. Once that coroutine
                                                                                        // suspends, onCreate carries on with the remaining
                                                                                        // setup.
                                                                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> InitModelThenStartKt.initModelThenStart(this, path, cont));
                                                                                        CallbackRouter router = new CallbackRouter(this, 11);
                                                                                        AdCallbackAdapter adsInstance = AdCallbackAdapter.getInstance();
                                                                                        // Member info is fetched asynchronously and its
                                                                                        // reply is routed through the CallbackRouter, so it
                                                                                        // can arrive after onCreate returns.
                                                                                        adsInstance.subscribeAsync(ApiClient.apiService.getMemberInfo(), new i(router, 2));
                                                                                        VideoMosaicBinding b3 = this.binding;
                                                                                        b3.sbStrength.setOnSeekBarChangeListener(new SeekBarListener(this, 2));

                                                                                        Bitmap byta = BitmapFactory.decodeResource(getResources(), 2132017155);
                                                                                        int blockSize = ImageEffects.mosaicBlockSize;
                                                                                        // The decoded resource bitmap is written into
                                                                                        // ImageEffects.watermarkImage, a static Mat that
                                                                                        // every instance shares.
                                                                                        Utils.bitmapToMat(byta, ImageEffects.watermarkImage);

                                                                                        faceAdapter = new FaceAdapter(new FaceSelectionListener(this, 0));
                                                                                        VideoMosaicBinding b4 = this.binding;
                                                                                        b4.rvFaces.setAdapter(faceAdapter);

                                                                                        effectAdapter = new EffectAdapter(new FaceSelectionListener(this, 1));
                                                                                        VideoMosaicBinding b5 = this.binding;
                                                                                        b5.rvEffectList.setAdapter(effectAdapter);

                                                                                        Bitmap mosaic = BitmapFactory.decodeResource(getResources(), 2131231205);
                                                                                        Bitmap blur = BitmapFactory.decodeResource(getResources(), 2131231204);
                                                                                        Bitmap noEffect = BitmapFactory.decodeResource(getResources(), 2131231220);
                                                                                        EffectAdapter ea = effectAdapter;
                                                                                        // The list order sets the tile order: no effect,
                                                                                        // mosaic, blur. The adapter's own list is cleared
                                                                                        // and refilled in place, then notifyDataSetChanged
                                                                                        // redraws every row.
                                                                                        List<EffectStyleItem> list = CollectionsKt.listOf(new EffectStyleItem[]{
                                                                                            new EffectStyleItem(EffectType.NO, "\u6ca1\u6548\u679c", noEffect),
                                                                                            new EffectStyleItem(EffectType.MOSAIC, "\u9a6c\u8d5b\u514b", mosaic),
                                                                                            new EffectStyleItem(EffectType.BLUR, "\u6a21\u7cca", blur)
                                                                                        });
                                                                                        ArrayList list2 = ea.items;
                                                                                        list2.clear();
                                                                                        list2.addAll(list);
                                                                                        ea.notifyDataSetChanged();

                                                                                        VideoMosaicBinding b6 = this.binding;
                                                                                        b6.layoutEffectList.setOnClickListener(new RalleLorClickListener(this, 2));

                                                                                        VideoMosaicBinding b7 = this.binding;
                                                                                        b7.layoutFaceList.setOnClickListener(new RalleLorClickListener(this, 3));

                                                                                        VideoMosaicBinding b8 = this.binding;
                                                                                        b8.sbProgress.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

                                                                                        VideoMosaicBinding b9 = this.binding;
                                                                                        b9.sbSpeed.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

                                                                                        VideoMosaicBinding b10 = this.binding;
                                                                                        RalleLorClickListener listener = new RalleLorClickListener(this, 4);
                                                                                        b10.ivNoEffect.setOnClickListener(listener);
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then holds that view's id, so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the callbacks stops progressRunnable from running after destruction. The player
        // is then released and nulled, so later null checks see it gone.
        this.mainHandler.removeCallbacks(this.progressRunnable);
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
        }
        this.player = null;
        File dir = this.cacheDir;
        // Deletes only the direct entries of cacheDir, and File.delete fails on a non-empty
        // subdirectory. A missing directory gives null, and then nothing is deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
