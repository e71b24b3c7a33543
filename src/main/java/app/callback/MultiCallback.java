package app.callback;

import androidx.media3.common.util.ListenerSet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.media2.CommonUtils;
import app.logging.Logger2;

import com.torroro.rag.model.util.MessageCallback;
import com.torroro.rag.model.util.doodle.DoodleView;
import com.torroro.rag.view.home.PictureDoodleActivity;
import com.torroro.rag.view.home.VideoCropDurationActivity;
import com.torroro.rag.view.home.VideoCropSizeActivity;
import com.torroro.rag.view.home.VideoMirrorSymmetryActivity;
import com.torroro.rag.view.home.VideoRemovalDebrisActivity;
import com.torroro.rag.view.home.VideoShiftActivity;
import com.torroro.rag.view.home.VideoToGifActivity;
import com.torroro.rag.view.login.LoginFragment;
import com.torroro.rag.view.mine.set.SetUpActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Predicate;

import com.google.common.collect.ImmutableList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingSeiMessageQueue;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class MultiCallback
        implements ReorderingSeiMessageQueue.SeiConsumer,
        PlayerMessage.Target,
        ObservableOnSubscribe,
        MessageCallback,
        ListenerSet.Event,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
        Predicate,
        I0.w_2,
        R5.n_2 {

    // Selects which callback this instance acts as.
    public final int kind;

    /**
     * The runtime type depends on kind. Each method casts it to the type its branch expects.
     */
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onMessage(String message) {
        // Any kind other than 10, 12, 13, 14 or 15 is treated as VideoToGifActivity. A mismatched
        // target fails here with a ClassCastException.
        switch (this.kind) {
            case 10: {
                VideoCropDurationActivity activity = (VideoCropDurationActivity) this.target;
                Logger2.show(activity.binding.root.getContext(), message);
                activity.finish();
                break;
            } case 12: {
                VideoCropSizeActivity activity = (VideoCropSizeActivity) this.target;
                Logger2.show(activity.binding.root.getContext(), message);
                activity.finish();
                break;
            } case 13: {
                VideoMirrorSymmetryActivity activity = (VideoMirrorSymmetryActivity) this.target;
                Logger2.show(activity, message);
                activity.finish();
                break;
            } case 14: {
                VideoRemovalDebrisActivity activity = (VideoRemovalDebrisActivity) this.target;
                Logger2.show(activity.binding.root.getContext(), message);
                activity.finish();
                break;
            } case 15: {
                VideoShiftActivity activity = (VideoShiftActivity) this.target;
                Logger2.show(activity.binding.root.getContext(), message);
                activity.finish();
                break;
            } default: {
                VideoToGifActivity activity = (VideoToGifActivity) this.target;
                Logger2.show(activity.binding.root.getContext(), message);
                activity.finish();
            }
        }
    }

    /**
     * The session is not stored.
     */
    public MultiCallback(AnalyticsListener.EventTime session, Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * The kind is fixed at 19 and only callbackHolder is kept, so invoke's default branch reads it
     * as a MediaLoadData. The session, target, error and flag arguments are dropped.
     */
    public MultiCallback(AnalyticsListener.EventTime session, LoadEventInfo target, MediaLoadData callbackHolder, IOException error, boolean flag) {
        super();
        this.kind = 19;
        this.target = callbackHolder;
    }

    @Override
    public void consume(long timeUs, ParsableByteArray buffer) {
        switch (this.kind) {
            // Kind 0 goes through d, and every other kind goes through e.
            case 0:
                CommonUtils.parseSeiMessages(timeUs, buffer, ((SeiOutputHolder) this.target).outputs);
                break;
            default:
                CommonUtils.consumeCaptionData(timeUs, buffer, ((SeiOutputHolder) this.target).outputs);
        }
    }

    @Override
    public void handleMessage(int messageType, Object message) {
        ((B2.o_2) this.target).a.c.t();
    }

    @Override
    public void invoke(Object consumer) {
        int op = this.kind;

        Object value = this.target;

        switch (op) {
            case 2:
                ((Player.Listener) consumer).onMediaMetadataChanged((MediaMetadata) value);
                break;
            case 3:
                ((Player.Listener) consumer).onTrackSelectionParametersChanged(
                        (TrackSelectionParameters) value
                );
                break;
            case 4:
                ((Player.Listener) consumer).onCues((CueGroup) value);
                break;
            case 5:
                ((Player.Listener) consumer).onMediaMetadataChanged(
                        ((B0.C_2) value).a.V
                );
                break;
            case 6:
                ((Player.Listener) consumer).onMetadata((Metadata) value);
                break;
            case 7:
                ((Player.Listener) consumer).onCues((ImmutableList) value);
                break;
            case 17:
                ((C0.m_2) consumer).o =
                        (PlaybackException) value;
                break;
            case 18: {
                C0.m_2 tracker =
                        (C0.m_2) consumer;
                DecoderCounters counters = (DecoderCounters) value;
                // Kind 18 adds to the running totals rather than replacing them, so each call
                // accumulates.
                tracker.y += counters.droppedBufferCount;
                tracker.z += counters.renderedOutputBufferCount;
                break;
            } default: {
                C0.m_2 tracker = (C0.m_2) consumer;
                tracker.w = ((MediaLoadData) value).dataType;
            }
        }
    }

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        LoginFragment fragment = (LoginFragment) this.target;
        // Positions other than 0 and 1 leave the tab unchanged.
        switch (position) {
            case 0: {
                TextView view = new AppCompatTextView(((NestedScrollView) fragment.binding.root).getContext(), null);
                view.setText("验证码登录");
                view.setTextSize(16.0f);
                view.setTextColor(Color.BLACK);
                view.setTypeface(Typeface.DEFAULT_BOLD);
                tab.setCustomView(view);
                break;
            }
            case 1: {
                TextView view = new AppCompatTextView(((NestedScrollView) fragment.binding.root).getContext(), null);
                view.setText("账号密码登录");
                view.setTextSize(12.0f);
                view.setTextColor(fragment.getResources().getColor(2131099697, null));
                view.setTypeface(Typeface.DEFAULT);
                tab.setCustomView(view);
                break;
            }
        }
    }

    /**
     * Draws the doodle over the image view's drawing cache at 0,0, so both share the top-left
     * origin. It then saves the result and frees the cache. Only onNext is called here.
     */
    @Override
    public void subscribe(ObservableEmitter emitter) {
        PictureDoodleActivity activity = (PictureDoodleActivity) this.target;
        AppCompatImageView imageView = (AppCompatImageView) activity.binding.pictureView;
        // The cache must be enabled before getDrawingCache is called. It is disabled and recycled
        // only after the save has used it.
        imageView.setDrawingCacheEnabled(true);
        Bitmap drawingCache = imageView.getDrawingCache();
        Bitmap doodleBitmap = ((DoodleView) activity.binding.doodleView).getBitmap();
        new Canvas(drawingCache).drawBitmap(doodleBitmap, 0f, 0f, null);
        boolean saved = CommonUtils.saveBitmapToGallery(activity.binding.root.getContext(), drawingCache);
        imageView.setDrawingCacheEnabled(false);
        imageView.destroyDrawingCache();
        drawingCache.recycle();
        emitter.onNext(saved);
    }

    @Override
    public boolean test(Object event) {
        return ((SetUpActivity) this.target).updateAvailable;
    }

    @Override
    public int b(Object params) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) params;
        Format fmt = (Format) this.target;
        // Returns 1 only when the codec's MIME type matches the format's or its alternative MIME type
        // and the codec functionally supports the format. Every other case gives 0.
        if (codecInfo.mimeType.equals(fmt.sampleMimeType)
                || codecInfo.mimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(fmt))) {
            if (codecInfo.isFormatFunctionallySupported(fmt)) {
                if (codecInfo.isFormatFunctionallySupported(fmt)) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    // Posts the batch as gzipped JSON; encoding failures map to 400, connection failures to 500.
    public F4.y_2 f(D1.i request) throws IOException {
        I3.b_2 b = (I3.b_2) this.target;
        String tag = "TRuntime.".concat("CctTransportBackend");
        URL url = (URL) request.b;
        // Level 4 is Log.INFO.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", new Object[]{url}));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30000 ms, which is 30 s. The read timeout comes from b.g.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(b.g);
        connection.setDoOutput(true);
        // Redirects are not followed here. A 301, 302 or 307 is returned with its Location URL so
        // the caller can resend, and any other non-200 status comes back with no URL.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.1.9"}));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.d;
        // The key header is sent only when request.d is non-null.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Closing these streams at the end of the block finishes the gzip trailer before the
        // status is read. An unfinished trailer would leave the body truncated.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream outputStream2 = new GZIPOutputStream(outputStream)) {
            a6.e_2 handler = b.a;
            J3.i batch = (J3.i) request.c;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream2));
            y6.d_2 encoder = (y6.d_2) handler.b;
            y6.e_2 jsonWriter = new y6.e_2(writer, encoder.a, encoder.b, encoder.c, encoder.d);
            jsonWriter.f(batch);
            jsonWriter.h();
            jsonWriter.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            o6.b_2.v("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new F4.y_2(500, (URL) null, 0);
        } catch (w6.b_2 | IOException e) {
            o6.b_2.v("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new F4.y_2(400, (URL) null, 0);
        }

        int responseCode = connection.getResponseCode();
        Integer statusCode = Integer.valueOf(responseCode);
        String tagGetResponseCode = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(tagGetResponseCode, 4)) {
            Log.i(tagGetResponseCode, String.format("Status Code: %d", new Object[]{statusCode}));
        }
        o6.b_2.s("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        o6.b_2.s("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if ((responseCode == 302) || (responseCode == 301) || (responseCode == 307)) {
            String headerLocation = connection.getHeaderField("Location");
            return new F4.y_2(responseCode, new URL(headerLocation), 0);
        }
        // Non-200 results carry token 0. Only a 200 reads the body for a token.
        if (responseCode != 200) {
            return new F4.y_2(responseCode, (URL) null, 0);
        }
        // The body is unzipped only when the response's Content-Encoding is exactly "gzip".
        // Otherwise the raw stream is parsed.
        try (InputStream inputStream = connection.getInputStream();
             InputStream inStreamToUse = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            long token = J3.n_2.a(new BufferedReader(new InputStreamReader(inStreamToUse))).a;
            return new F4.y_2(responseCode, (URL) null, token);
        }
    }
}
