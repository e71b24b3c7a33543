package app.subtitle;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import app.media2.AppInitStore;
import app.media2.CommonUtils;
import app.media3.SessionManager;
import common.ClickEvent;
import continuation.Completion;
import coroutines.SuspendBlock;
import functions.BinaryFunction;
import jobs.JobScope;
import runtime.NullChecks;

public final class ReadWavSamplesAction extends SuspendBlock implements BinaryFunction {
    public final File file;
    public ReadWavSamplesAction(File file, Completion continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Completion create(Object obj, Completion continuation) {
        return new ReadWavSamplesAction(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadWavSamplesAction) create((JobScope) obj, (Completion) obj2)).invokeSuspend(ClickEvent.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            AppInitStore.checkResult((Object) obj);
            File file = this.file;
            NullChecks.checkParameter(file, "file");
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
                int sampleCount = channels > 0 ? (int) (Math.max(0L, (file.length() - 44) / 2) / channels) : 0;
                samples = new float[sampleCount];
                byte[] chunk = new byte[4096];
                ByteBuffer chunkBuffer = ByteBuffer.allocate(4096).order(byteOrder);
                int index = 0;
                while (true) {
                    int read = fileInputStream.read(chunk);
                    if (read <= 0) {
                        break;
                    }
                    chunkBuffer.clear();
                    chunkBuffer.put(chunk, 0, read);
                    chunkBuffer.flip();
                    ShortBuffer shortBuffer = chunkBuffer.asShortBuffer();
                    while (shortBuffer.hasRemaining()) {
                        if (channels == 1) {
                            if (index < sampleCount) {
                                samples[index] = SessionManager.clampSample(shortBuffer.get() / 32767.0F);
                                index++;
                            } else {
                                shortBuffer.get();
                            }
                        } else if (shortBuffer.remaining() >= 2) {
                            short left = shortBuffer.get();
                            short right = shortBuffer.get();
                            if (index < sampleCount) {
                                samples[index] = SessionManager.clampSample((left + right) / 65534.0F);
                                index++;
                            }
                        } else {
                            shortBuffer.get();
                        }
                    }
                }
            } catch (Throwable e) {
                CommonUtils.closeSuppressed(fileInputStream, e);
                throw e;
            }
            fileInputStream.close();
            return samples;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
