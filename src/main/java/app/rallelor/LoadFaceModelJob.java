/*
 * Coroutine body that reads two raw model resources into byte Mats and installs them on the
 * activity. The first becomes an OpenCV FaceDetectorYN stored in faceDetector, and the second is
 * wrapped in a FaceMatcher stored in faceRecognizer. The detector takes the activity's current
 * scoreThreshold when it is created. The body returns Boolean TRUE when both steps finish and
 * FALSE if anything throws, logging either outcome, so callers can tell whether the models are
 * ready.
 */
package app.rallelor;

import com.torroro.rag.view.rallelor.RalleLorActivity;

import java.io.InputStream;
import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.opencv.core.CvType;
import org.opencv.core.MatOfByte;
import org.opencv.core.Size;
import org.opencv.objdetect.FaceDetectorYN;

import app.logging.Logger2;

public final class LoadFaceModelJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RalleLorActivity activity;

    public LoadFaceModelJob(RalleLorActivity ralleLorActivity, Continuation completion) {
        super(2, completion);
        activity = ralleLorActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadFaceModelJob(activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Each invoke builds a fresh instance on the given continuation and runs it at once; the
        // body has no suspension point, so it completes in that single call.
        return ((LoadFaceModelJob) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RalleLorActivity activity;
        activity = this.activity;
        // Rethrows if the value passed in is a failed Result; otherwise that value is ignored.
        ResultKt.throwOnFailure(obj);
        try {
            byte[] modelBytes;
            // Face detector model
            InputStream yn = activity.getResources().openRawResource(2132017153);
            int size = yn.available();
            modelBytes = new byte[size];
            yn.read(modelBytes);
            yn.close();
            MatOfByte modelBuffer = new MatOfByte();
            modelBytes = Arrays.copyOf(modelBytes, modelBytes.length);
            if (modelBytes != null && modelBytes.length != 0) {
                int length = modelBytes.length;
                if (length > 0) {
                    // The Mat is shaped as length rows by one column of single-channel 8-bit
                    // values, one row per model byte, so put can copy the whole array in.
                    modelBuffer.create(length, 1, CvType.makeType(0, 1));
                }
                modelBuffer.put(0, 0, modelBytes);
            }
            // The second Mat is empty, so no separate config buffer is supplied; 320x320 is the
            // input size given to the detector.
            activity.faceDetector = FaceDetectorYN.create("onnx", modelBuffer, new MatOfByte(), new Size(320.0d, 320.0d));
            FaceDetectorYN faceDetector = activity.faceDetector;
            faceDetector.setScoreThreshold(activity.scoreThreshold);
            // Face recognition model
            yn = activity.getResources().openRawResource(2132017156);
            int face = yn.available();
            modelBytes = new byte[face];
            yn.read(modelBytes);
            yn.close();
            MatOfByte modelBuffer2 = new MatOfByte();
            modelBytes = Arrays.copyOf(modelBytes, modelBytes.length);
            if (modelBytes != null && modelBytes.length != 0) {
                int length = modelBytes.length;
                if (length > 0) {
                    modelBuffer2.create(length, 1, CvType.makeType(0, 1));
                }
                modelBuffer2.put(0, 0, modelBytes);
            }
            activity.faceRecognizer = new FaceMatcher(modelBuffer2);
            Logger2.log("\u5b8c\u6210\u521d\u59cb\u5316\u6a21\u578b");
            return Boolean.TRUE;
        }catch(Exception e) {
            // Any exception from reading or building either model lands here, and fields already
            // assigned stay set, for example faceDetector without faceRecognizer.
            Logger2.log("\u521d\u59cb\u5316\u6a21\u578b\u5931\u8d25\u4e86\uff1a" + e.getMessage());
            return Boolean.FALSE;
        }
    }
}
