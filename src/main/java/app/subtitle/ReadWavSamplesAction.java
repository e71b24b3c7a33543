/*
 * A coroutine body that reads a 16-bit PCM WAV file into mono float samples clamped to -1..1. The
 * channel count comes from a fixed 44-byte header, the sample array is sized from the file length,
 * and the data is streamed in 4096-byte chunks decoded as little-endian shorts. Mono shorts are
 * scaled by 1/32767; for other channel counts each pair of shorts is averaged into one sample. Any
 * throwable, checked or not, is rethrown unchanged through sneakyThrow.
 */
package app.subtitle;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import kotlin.ResultKt;
import app.media2.CommonUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

public final class ReadWavSamplesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public ReadWavSamplesAction(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadWavSamplesAction(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadWavSamplesAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure((Object) obj);
            File file = this.file;
            Intrinsics.checkNotNullParameter(file, "file");
            FileInputStream fileInputStream = new FileInputStream(file);
            float[] samples;
            try {
                // 16-bit PCM WAV: 44-byte header with the channel count at offset 22;
                // stereo frames are averaged down to one mono sample
                byte[] header = new byte[44];
                fileInputStream.read(header);
                ByteBuffer headerBuffer = ByteBuffer.wrap(header);
                ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
                short channels = headerBuffer.order(byteOrder).getShort(22);
                // Data bytes after the header are divided by 2 bytes per short, then by the
                // channel count. For example, a stereo file of 1,764,044 bytes gives (1,764,000 /
                // 2) / 2 = 441,000 samples. A channel count of zero or less gives an empty array.
                int sampleCount = channels > 0 ? (int) (Math.max(0L, (file.length() - 44) / 2) / channels) : 0;
                samples = new float[sampleCount];
                byte[] chunk = new byte[4096];
                ByteBuffer chunkBuffer = ByteBuffer.allocate(4096).order(byteOrder);
                int index = 0;
                while (true) {
                    int read = fileInputStream.read(chunk);
                    // read returns -1 at end of stream, and a zero-length read also ends the loop.
                    if (read <= 0) {
                        break;
                    }
                    // clear, put and flip reset the buffer so that only the bytes just read are
                    // visible to the short view.
                    chunkBuffer.clear();
                    chunkBuffer.put(chunk, 0, read);
                    chunkBuffer.flip();
                    // The short view takes on the little-endian order set on the byte buffer.
                    ShortBuffer shortBuffer = chunkBuffer.asShortBuffer();
                    while (shortBuffer.hasRemaining()) {
                        if (channels == 1) {
                            // Shorts beyond sampleCount are consumed and dropped, which keeps
                            // index within the array.
                            if (index < sampleCount) {
                                samples[index] = CommonUtils.clampFloat(shortBuffer.get() / 32767.0F, -1f, 1f);
                                index++;
                            } else {
                                shortBuffer.get();
                            }
                        } else if (shortBuffer.remaining() >= 2) {
                            short left = shortBuffer.get();
                            short right = shortBuffer.get();
                            if (index < sampleCount) {
                                // The sum divided by 65534 equals the mean divided by 32767; for
                                // example, left 16384 and right 0 gives about 0.25. The sum is
                                // computed as an int, so it cannot overflow.
                                samples[index] = CommonUtils.clampFloat((left + right) / 65534.0F, -1f, 1f);
                                index++;
                            }
                        } else {
                            shortBuffer.get();
                        }
                    }
                }
            } catch (Throwable e) {
                // Closes the stream, adding any close error to e as suppressed, and rethrows e.
                CommonUtils.closeSuppressed(fileInputStream, e);
                throw e;
            }
            fileInputStream.close();
            return samples;
        } catch (Throwable e) {
            // Rethrows the original throwable without wrapping it.
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
