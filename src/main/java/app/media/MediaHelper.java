/*
 * Bundles many small framework callbacks into one class, with a type number, fixed at
 * construction, that only a few methods branch on. It covers media codec creation and start-up
 * with trace sections, load-error retry and fallback rules, image loading for the media picker
 * through Glide, and a permission banner added to and removed from a fragment's view. It also
 * covers event-scheduler defaults, logging of profile install results, slider labels and card
 * shadow padding. Several interface methods are stubs that return constants or throw. Besides its
 * fields, it touches the static timing and display values that it reads and writes.
 */
package app.media;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import anim.Keyframe;

import animation.KeyframeSource;

import callbacks.EmptyCallback;

import card.RoundedDrawable;
import card.ShadowMath;

import cardhost.CardDelegate;

import chunks.ChunkIterator;

import clock.TimeSource;

import codec.CodecAdapter;
import codec.CodecAdapterFactory;
import codec.CodecConfig;

import com.google.common.collect.ImmutableList;

import com.torroro.rag.view.mine.member.MemberMultiplexer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.DensityUtil;

import config.ValueProvider;

import display.DisplayUtil;

import elevation.ElevationApplier;

import extractor.SeekIndex;
import extractor.TrackSink;
import extractor.TrackSinkFactory;

import fallback.FallbackSelection;


import androidx.constraintlayout.widget.ConstraintLayout;

import loading.LoadErrorInfo;
import loading.Marker;
import loading.MarkerFactory;
import loading.TimedMarker;

import app.logging.Logger2;

import output.DialogDismissListener;
import output.NoOpDismissListener;
import output.OutputSink;
import output.SeekInfo;

import parsing.MalformedDataException;

import profile.DiagnosticsListener;

import retry.RetryPolicy;

import scheduling.ConfigValue;
import scheduling.Flag;
import scheduling.SchedulerConfig;

import selection.FallbackOptions;

import timing.TimingUtil;

import transport.EventPriority;

import upstream.BadResponseCodeException;
import upstream.CleartextBlockedException;
import upstream.DataSourceFailure;
import upstream.LoadTask;
import upstream.UnexpectedLoadException;

import work.ExecutorWrapper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Executors;

public final class MediaHelper implements EmptyCallback, OnPermissionDescriptionListener, MarkerFactory, ValueProvider, KeyframeSource, ChunkIterator, TrackSinkFactory, LoadTask, DiagnosticsListener, ElevationApplier, OutputSink, RetryPolicy, CodecAdapterFactory, ImageEngine, com.google.android.material.slider.LabelFormatter {
   /**
    * Set lazily by getImageEngine to a type-0 helper.
    */
   public static MediaHelper instance;
   /**
    * Read only by get, onRelease, next and the two position methods; every other method ignores
    * it.
    */
   public final int type;

   public MediaHelper(final int type) {
      this.type = type;
   }

   /**
    * The one image engine the media pickers share, made on first use.
    */
   public static MediaHelper getImageEngine() {
      if (instance == null) {
         instance = new MediaHelper(0);
      }
      return instance;
   }

   @Override
   public CodecAdapter configureCodec(CodecConfig config) throws IOException {
      MediaCodec codec = null;

      // Creation, configuration and start each run in their own trace section, so their costs show
      // separately.
      try {
         codec = createCodec(config);
         TimingUtil.beginSection("configureCodec");
         // A flags value of 0 configures the codec for decoding, not encoding.
         codec.configure(config.format, config.surface, config.crypto, 0);
         TimingUtil.endSection();
         TimingUtil.beginSection("startCodec");
         codec.start();
         TimingUtil.endSection();
         // A codec is handed out in an adapter only after it was both configured and started.
         return new CodecAdapter(codec);
      } catch (IOException | RuntimeException e) {
         // a codec that failed to configure or start is released before rethrowing
         if (codec != null) {
            codec.release();
         }

         throw e;
      }
   }

   /**
    * Creates the codec from the exact component name in the config, not from a MIME type.
    */
   public static MediaCodec createCodec(CodecConfig config) throws IOException {
      String name = config.codecInfo.name;
      TimingUtil.beginSection("createCodec:" + name);
      MediaCodec codec = MediaCodec.createByCodecName(name);
      TimingUtil.endSection();
      return codec;
   }

   /**
    * Fallback is offered only for an HTTP failure with one of the six listed status codes; any
    * other error, or no available option, returns null.
    */
   public static FallbackSelection getRetryPolicy(FallbackOptions options, LoadErrorInfo info) {
      IOException exception = (IOException)info.exception;
      if (exception instanceof BadResponseCodeException) {
         int responseCode = ((BadResponseCodeException)exception).responseCode;
         if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 || responseCode == 500 || responseCode == 503) {
            // Option 1 is checked before option 2; it carries 300000 (five minutes in ms), while
            // option 2 carries 60000.
            if (options.isAvailable(1)) {
               return new FallbackSelection(1, 3, 300000L);
            }

            if (options.isAvailable(2)) {
               return new FallbackSelection(2, 3, 60000L);
            }
         }
      }

      return null;
   }

   public static long getRetryDelay(LoadErrorInfo info) {
      IOException exception = (IOException)info.exception;
      // these failures are never retried
      if (exception instanceof MalformedDataException || exception instanceof FileNotFoundException || exception instanceof CleartextBlockedException || exception instanceof UnexpectedLoadException) {
         // This value equals Long.MIN_VALUE + 1 and is the marker returned for every case that
         // must not be retried.
         return -9223372036854775807L;
      }

      int defaultReason = DataSourceFailure.defaultReason;

      // The whole cause chain is walked, so a reason-2008 failure wrapped inside other exceptions
      // still stops retries.
      for(Throwable cause = exception; cause != null; cause = cause.getCause()) {
         if (cause instanceof DataSourceFailure && ((DataSourceFailure)cause).reason == 2008) {
            return -9223372036854775807L;
         }
      }

      // The delay grows by a second per error and is capped: errorCount 1 gives 0 ms, 3 gives 2000
      // ms, and 7 gives min(6000, 5000) = 5000 ms.
      return Math.min((long)((info.errorCount - 1) * 1000), 5000L);
   }

   public int getMinRetryCount(int dataType) {
      // Data type 7 gets six attempts; every other type gets three.
      if (dataType == 7) {
         return 6;
      }
      return 3;
   }

   public static byte[] toBytes(long value, ImmutableList items) {
      MemberMultiplexer multiplexer = new MemberMultiplexer(20);
      // Each item becomes a Bundle through the multiplexer; the list is sized to the item count up
      // front.
      ArrayList list = new ArrayList<>(items.size());
      Iterator iterator = items.iterator();

      while(iterator.hasNext()) {
         list.add((Bundle)multiplexer.apply(iterator.next()));
      }

      Bundle bundle = new Bundle();
      bundle.putParcelableArrayList("c", list);
      bundle.putLong("d", value);
      // The bundle, holding the list under "c" and the value under "d", is flattened through a
      // Parcel; its bytes are taken before the parcel is recycled for reuse.
      Parcel parcel = Parcel.obtain();
      parcel.writeBundle(bundle);
      byte[] bytes = parcel.marshall();
      parcel.recycle();
      return bytes;
   }

   private void noOp() {
   }

   @Override
   public DialogDismissListener createPool(int id, int kind) {
      return new NoOpDismissListener();
   }

   @Override
   public boolean isEmpty() {
      return true;
   }

   @Override
   public Marker createMarker(int count) {
      // The payload comes from twice the count, so count 5 yields fromInt(10).
      TimedMarker marker = new TimedMarker();
      marker.setPayload(DisplayUtil.fromInt(count * 2));
      return marker;
   }

   @Override
   public Keyframe createFrameInfo() {
      // Stub: every call throws.
      throw new IllegalStateException("not implemented");
   }

   @Override
   public TrackSink createTransform(int id, int kind) {
      throw new UnsupportedOperationException();
   }

   @Override
   public long getMaxPosition() {
      // Both branches throw, so no type ever reports a position.
      switch (this.type) {
         case 1:
            throw new NoSuchElementException();
         default:
            throw new NoSuchElementException();
      }
   }

   @Override
   public long getMinPosition() {
      switch (this.type) {
         case 1:
            throw new NoSuchElementException();
         default:
            throw new NoSuchElementException();
      }
   }

   /**
    * The scale range is fixed at 0 to 1, and isChanged below reports no change for any progress.
    */
   @Override
   public float getMinScale() {
      return 0.0F;
   }

   @Override
   public float getMaxScale() {
      return 1.0F;
   }

   @Override
   public boolean isChanged(float progress) {
      return false;
   }

   @Override
   public void onRelease() {
      // Only type 10 rejects release; every other type returns without doing anything.
      switch (this.type) {
         case 10:
            throw new UnsupportedOperationException();
         default:
      }
   }

   @Override
   public void onDataReady(SeekIndex seekIndex) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean next() {
      // No type yields a further chunk.
      switch (this.type) {
         case 1:
            return false;
         default:
            return false;
      }
   }

   @Override
   public Object get() {
      // Type 6 wraps a new single-thread executor on every call; every other type builds a fresh
      // scheduler config.
      switch (this.type) {
         case 6:
            return new ExecutorWrapper(Executors.newSingleThreadExecutor(), 0);
         default: {
            TimeSource clock = new TimeSource(10);
            HashMap map = new HashMap<>();
            EventPriority defaultPriority = EventPriority.DEFAULT;
            Set flags = Collections.EMPTY_SET;
            if (flags == null) {
               throw new NullPointerException("Null flags");
            }
            // Default priority gets timing values 30000 and 86400000 with no flags.
            map.put(defaultPriority, new ConfigValue(30000L, 86400000L, flags));
            EventPriority highestPriority = EventPriority.HIGHEST;
            if (flags == null) {
               throw new NullPointerException("Null flags");
            }
            // Highest priority gets 1000 in place of 30000, with the same upper value and no
            // flags.
            map.put(highestPriority, new ConfigValue(1000L, 86400000L, flags));
            EventPriority lowPriority = EventPriority.VERY_LOW;
            if (flags == null) {
               throw new NullPointerException("Null flags");
            }
            Flag[] idleFlags = {Flag.DEVICE_IDLE};
            // Very-low priority is the only entry with a flag, holding DEVICE_IDLE in an
            // unmodifiable set, and both its values are 86400000.
            Set idleFlagSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
            if (idleFlagSet == null) {
               throw new NullPointerException("Null flags");
            }
            map.put(lowPriority, new ConfigValue(86400000L, 86400000L, idleFlagSet));
            // Only three priorities are put in the map, so this passes only while EventPriority
            // has no more constants; a new constant without an entry here makes every call throw.
            if (map.keySet().size() < EventPriority.values().length) {
               throw new IllegalStateException("Not all priorities have been configured");
            }
            new HashMap<>();
            return new SchedulerConfig(clock, map);
         }
      }
   }

   @Override
   public void ensureInstalled() throws IOException {
      // loaderLock lets only one caller load at a time, while valueLock guards the flag and
      // offset; the check under valueLock lets later callers return early.
      synchronized (TimingUtil.loaderLock) {
         Object valueLock = TimingUtil.valueLock;
         synchronized (valueLock) {
            if (TimingUtil.initialized) {
               return;
            }
         }

         // The load runs outside valueLock, so that lock is never held during the load.
         long offsetMs = TimingUtil.loadOffsetMs();
         synchronized (valueLock) {
            TimingUtil.offsetMs = offsetMs;
            // Offset and flag are written together under valueLock, so the flag is never seen as
            // set before the offset is.
            TimingUtil.initialized = true;
         }
      }
   }

   @Override
   public void cancel() {
   }

   @Override
   public void logDiagnostic() {
      // Only logs; the diagnostic carries no data.
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public void logResult(int code, Serializable data) {
      String message;
      // Codes map to fixed names; 9 and any unknown code log an empty message.
      switch (code) {
         case 1:
            message = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            message = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            message = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            message = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            message = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            message = "RESULT_PARSE_EXCEPTION";
            break;
         case 10:
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            break;
         default:
            message = "";
            break;
      }

      // only the error results carry a throwable
      if (code != 6 && code != 7 && code != 8) {
         Log.d("ProfileInstaller", message);
         return;
      }

      // For codes 6, 7 and 8, data must be a Throwable, or this cast fails.
      Log.e("ProfileInstaller", message, (Throwable)data);
   }

   @Override
   public void loadAlbumCover(Context context, String url, ImageView imageView) {
      // Returns without loading when the picker helper rejects the context; the other load, pause
      // and resume methods use the same guard.
      if (!ActivityCompatHelper.assertValidRequest(context)) {
         return;
      }

      // Decodes a bitmap at 180×180 scaled by 0.5 (about 90×90), center-cropped with rounded
      // corners of radius 8.
      Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f).transform(new CenterCrop(), new RoundedCorners(8)).placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder).into(imageView);
   }

   @Override
   public void loadGridImage(Context context, String url, ImageView imageView) {
      if (!ActivityCompatHelper.assertValidRequest(context)) {
         return;
      }

      // Grid thumbnails are loaded at 200×200 and center-cropped, with the picker's placeholder
      // shown while loading.
      Glide.with(context).load(url).override(200, 200).centerCrop().placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder).into(imageView);
   }

   @Override
   public void loadImage(Context context, String url, ImageView imageView) {
      if (!ActivityCompatHelper.assertValidRequest(context)) {
         return;
      }

      // Loads at Glide's default size, with no override or placeholder.
      Glide.with(context).load(url).into(imageView);
   }

   @Override
   public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
      if (!ActivityCompatHelper.assertValidRequest(context)) {
         return;
      }

      // Bounded by the caller's maximum width and height.
      Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
   }

   @Override
   public void onDismiss(Fragment fragment) {
      // Removes the banner that onPermissionDescription added, found by its tag; requireView
      // throws if the fragment has no view.
      ViewGroup group = (ViewGroup)fragment.requireView();
      group.removeView(group.findViewWithTag("TAG_EXPLAIN_VIEW"));
   }

   @Override
   public void onFrameLoaded(SeekInfo seekInfo) {
   }

   @Override
   public void onPermissionDescription(Fragment fragment, String[] permissions) {
      // Requested permissions are only logged; the banner text is the same whatever was requested.
      for (String permission : permissions) {
         Logger2.log(permission);
      }

      View view = fragment.requireView();
      // A root view that is not a ViewGroup gets no banner.
      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;
         // Converts 10 dp of side padding and margin, 15 dp of vertical padding and a 48 dp top
         // offset to pixels for the current density.
         int horizontalPadding = DensityUtil.dip2px(group.getContext(), 10.0F);
         int verticalPadding = DensityUtil.dip2px(group.getContext(), 15.0F);
         int topOffset = DensityUtil.dip2px(group.getContext(), 48.0F);
         // status bar height is looked up once and cached
         if (DisplayUtil.statusBarHeight <= 0.0F) {
            Context context = DisplayUtil.appContext;
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // An identifier of 0 means the resource is missing; the height then stays 0, and the
            // lookup runs again on the next call.
            if (identifier > 0) {
               DisplayUtil.statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
            }
         }

         // Example: 48 dp at density 3 is about 144 px; with a 72 px status bar, the banner's top
         // margin is 216 px.
         int topMargin = topOffset + (int)DisplayUtil.statusBarHeight;
         TextView explainView = new TextView(group.getContext());
         explainView.setTag("TAG_EXPLAIN_VIEW");
         explainView.setTextSize(18.0F);
         explainView.setTextColor(Color.parseColor("#ffffff"));
         explainView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
         explainView.setText("\u5b58\u50a8\u6743\u9650\u7528\u9014\u8bf4\u660e\uff1a\n\n\u6c34\u5370\u62b9\u5e03\u7533\u8bf7\u5b58\u50a8\u6743\u9650\u7528\u4e8e\u8ba9\u7528\u6237\u9884\u89c8\u5e76\u9009\u62e9\u56fe\u7247\u3001\u89c6\u9891\uff0c\u5b8c\u6210\u56fe\u7247\u89c6\u9891\u7684\u526a\u8f91\u573a\u666f");
         // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; constraints of 0 refer to the
         // parent, pinning the banner to its top start corner.
         ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-1, -2);
         params.topToTop = 0;
         params.startToStart = 0;
         params.leftMargin = horizontalPadding;
         params.rightMargin = horizontalPadding;
         params.topMargin = topMargin;
         group.addView(explainView, params);
      }
   }

   @Override
   public void pauseRequests(Context context) {
      if (!ActivityCompatHelper.assertValidRequest(context)) {
         return;
      }

      // Glide requests for this context stay paused until resumeRequests is called with a context
      // that passes the same guard.
      Glide.with(context).pauseRequests();
   }

   @Override
   public void resumeRequests(Context context) {
      if (!ActivityCompatHelper.assertValidRequest(context)) {
         return;
      }

      Glide.with(context).resumeRequests();
   }

   /** Type 14: the subtitle style sheet's size slider shows whole sizes. */
   @Override
   public String getFormattedValue(float value) {
      // The cast truncates toward zero, so 12.9 shows as 12 and -0.5 as 0.
      return String.valueOf((int) value);
   }

   public boolean setSpeed(float speed) {
      throw new IllegalStateException("not implemented");
   }

   public void setMaxElevation(CardDelegate delegate, float elevation) {
      // The elevation is stored as the background's padding, and the card's two padding flags are
      // copied onto it.
      RoundedDrawable background = (RoundedDrawable)delegate.background;
      CardView cardView = (CardView)delegate.cardView;
      boolean useCompatPadding = cardView.getUseCompatPadding();
      boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
      // Bounds are rebuilt and the drawable redrawn only when the elevation or either flag
      // changed.
      if (elevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
         background.padding = elevation;
         background.insetForPadding = useCompatPadding;
         background.insetForRadius = preventCornerOverlap;
         background.updateBounds(null);
         background.invalidateSelf();
      }

      // Without compat padding, no space is reserved for the shadow, so all four insets become 0.
      if (!cardView.getUseCompatPadding()) {
         delegate.setShadowPadding(0, 0, 0, 0);
         return;
      }

      RoundedDrawable current = (RoundedDrawable)delegate.background;
      float padding = current.padding;
      float radius = current.radius;
      // Both insets are rounded up so a fractional shadow is not cut off; left and right share one
      // value, and top and bottom share the other.
      int hPadding = (int)Math.ceil(ShadowMath.horizontalPadding(padding, radius, cardView.getPreventCornerOverlap()));
      int vPadding = (int)Math.ceil(ShadowMath.verticalPadding(padding, radius, cardView.getPreventCornerOverlap()));
      delegate.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
   }
}
