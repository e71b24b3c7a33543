/*
 * Runs one of many unrelated small jobs, chosen by type; target is the object acted on and payload
 * its argument, each cast to what that case expects. The chosen job runs at once on whatever
 * thread calls run(), and the poster of the task decides that thread. Cases 5, 6, 12 and 13 hand
 * off to private helpers that read the same two fields. A type outside 0 to 21 reaches the default
 * branch, which treats target as a ProgressivePeriod and payload as its SeekMap.
 */
package app.audio;

import activity.BackDispatcher;
import activity.BaseActivity;
import analytics.AnalyticsDispatcher;
import analytics.AnalyticsEvent;
import analytics.EventTime;
import common.HandlerWrapper;
import common.HolderTask;
import common.NetworkTypeObserver;
import common.Signal;
import components.DeferredProvider;
import components.LazyValueSet;
import download.DownloadSingleTask;
import download.DownloadStateListener;
import download.MergeTask;
import drm.SessionManager;
import drm.SessionReference;
import events.IndexedCallback;
import executor.PriorityThreadFactory;
import executor.TaskFuture;
import extractor.SeekMap;
import extractor.UnseekableMap;
import futures.BaseFuture;
import inject.ValueProvider;
import lifecycle.LifecycleCallback;
import app.logging.Logger2;
import media.DecoderStats;
import media.StateFunction;
import messages.InboundMessage;
import messaging.MessageHandler;
import metadata.StreamHeaders;
import player.MediaFormat;
import player.PlayerCore;
import player.PlayerListener;
import player.VideoSizeEvent;
import receivers.CallbackReceiver;
import app.tools.ExportActionConsumer;
import source.PeriodId;
import source.ProgressivePeriod;
import state.StateHolder;
import surface.SurfaceTextureHolder;
import system.AppContextHolder;
import tasks.CompletionSource;
import util.TelephonyListener;
import video.VideoSize;
import work.FutureCompleter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.view.Surface;

import androidx.appcompat.app.q;
import androidx.fragment.app.J_2;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.ReturnCode;
import com.google.firebase.messaging.FirebaseMessaging;

import im.crisp.client.external.ChatActivity;

import io.reactivex.rxjava3.core.Observable;

import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** Runs one of several small tasks, chosen by {@link #type}, on a target with a payload. */
public final class DispatchTask implements Runnable {
	public final int type;
	public final Object target;
	public final Object payload;

	public DispatchTask(Object target, int type, Object payload) {
		this.type = type;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void run() {
		// The target and payload must match the case; a mismatch fails with ClassCastException.
		switch (type) {
			case 0:{
				EventDispatcher eventDispatcher = (EventDispatcher) target;
				DecoderStats de = (DecoderStats) payload;
				synchronized (de) {
				}
				AnalyticsDispatcher analytics = eventDispatcher.listener.player.analytics;
				// Dispatches at the event time of the period queue's current period, not the
				// generic current time used in EventDispatchTask.
				analytics.dispatch(analytics.eventTimeFor((PeriodId) analytics.periodQueue.currentPeriodId), 1013, new AnalyticsEvent(9));
				break;
			}
			case 1:{
				AudioTrack audioTrack = (AudioTrack) target;
				sync.Gate releasedGate = (sync.Gate) payload;
				// The finally block opens the gate and decrements the pending count even if flush
				// or release throws, so waiters are never stuck.
				try {
					audioTrack.flush();
					audioTrack.release();
				} finally {
					releasedGate.open();
					synchronized (AudioOutput.releaseLock) {
						// The last pending release shuts down the shared executor and nulls the
						// field, under releaseLock so the counter and executor change together.
						if (--AudioOutput.pendingReleaseCount == 0) {
							AudioOutput.releaseExecutor.shutdown();
							AudioOutput.releaseExecutor = null;
						}
					}
				}
				break;
			}
			case 2:{
				EventDispatcher eventDispatcher = (EventDispatcher) target;
				PlayerCore player = eventDispatcher.listener.player;
				// The new size is stored on the player before listeners get event 25, so a
				// listener reading player.videoSize sees the new value.
				VideoSize videoSize = player.videoSize = (VideoSize) payload;
				VideoSizeEvent event = new VideoSizeEvent(videoSize);
				player.listeners.sendEvent(25, event);
				break;
			}
			case 3:{
				EventDispatcher eventDispatcher = (EventDispatcher) target;
				DecoderStats de = (DecoderStats) payload;
				synchronized (de) {
				}
				AnalyticsDispatcher analytics = eventDispatcher.listener.player.analytics;
				EventTime eventTime = analytics.eventTimeFor((PeriodId) analytics.periodQueue.currentPeriodId);
				// Same event-time lookup as case 0, but the stats object goes into the callback
				// with index 17.
				analytics.dispatch(eventTime, 1020, new IndexedCallback(eventTime, de, 17));
				break;
			}
			case 4:{
				((MessageHandler) target).handle((InboundMessage) payload);
				break;
			}
			case 5:{
				setVideoSurfaceTextureTask((SurfaceTexture) payload);
				break;
			}
			case 6:{
				initTask();
				break;
			}
			case 7:{
				Runnable runnable = (Runnable) payload;
				q executor = (q) target;
				// executor.a() runs in finally, so it happens even when the runnable throws.
				try {
					runnable.run();
				} finally {
					executor.a();
				}
				break;
			}
			case 8:{
				CompletionSource source = (CompletionSource) payload;
				FirebaseMessaging messaging = (FirebaseMessaging) target;
				try {
					// Completes the source with the call's result; any Exception instead fails the
					// source's task, so the source is settled either way.
					source.setResult(messaging.a());
				} catch (Exception e) {
					source.task.setException(e);
				}
				break;
			}
			case 9:{
				CompletionSource source = (CompletionSource) payload;
				com.google.firebase.messaging.n_2 messagingTask = (com.google.firebase.messaging.n_2) target;
				try {
					source.setResult(messagingTask.a());
				} catch (Exception e) {
					source.task.setException(e);
				}
				break;
			}
			case 10:{
				BaseActivity activity = (J_2) target;
				BackDispatcher backDispatcher = (BackDispatcher) payload;
				// Registers a LifecycleCallback that ties backDispatcher to this activity's
				// lifecycle.
				activity.getLifecycle().a(new LifecycleCallback(backDispatcher, 2, activity));
				break;
			}
			case 11:{
				ChatActivity.i((ChatActivity) target, (Intent) payload);
				break;
			}
			case 12:{
				provideOnce();
				break;
			}
			case 13:{
				addValue();
				break;
			}
			case 14:{
				MergeTask mergeTask = (MergeTask) target;
				AbstractSession session = (FFmpegSession) payload;
				// Success comes only from the session's return code; on failure every session log
				// is written before the failure line.
				boolean success = ReturnCode.isSuccess(session.getReturnCode());
				if (!success) {
					Iterator iterator = session.getAllLogs().iterator();
					while (iterator.hasNext()) {
						Logger2.log("ffmpeg log: " + ((Log) iterator.next()).getMessage());
					}
					Logger2.log("ffmpeg execute failed");
				} else {
					Logger2.log("ffmpeg execute success");
				}
				DownloadStateListener stateListener = mergeTask.mergeListener;
				if (stateListener != null) {
					// Progress 1.0 is reported only on success, before onFinished. handleCompletion runs
					// even when there is no listener.
					if (success) {
						stateListener.onProgress(1.0F);
					}
					mergeTask.mergeListener.onFinished();
				}
				// Runs whether or not a listener is set, and after any listener callbacks.
				mergeTask.handleCompletion(success);
				break;
			}
			case 15:{
				DownloadSingleTask downloadTask = (DownloadSingleTask) target;
				Logger2.logTag("DownloadSingleTask", "download failed, message: " + (String) payload);
				// At most one retry. The first failure sets retried and schedules another attempt
				// after 3000 ms; a second failure finishes with false.
				if (downloadTask.retried) {
					Logger2.logTag("DownloadSingleTask", "download finished with retry");
					downloadTask.onFinished(false);
				} else {
					Logger2.logTag("DownloadSingleTask", "retry download url: " + downloadTask.url);
					downloadTask.retried = true;
					Observable.timer(3000L, TimeUnit.MILLISECONDS).subscribe(new ExportActionConsumer(downloadTask, 21)).isDisposed();
				}
				break;
			}
			case 16:{
				PriorityThreadFactory factory = (PriorityThreadFactory) target;
				// Priority and, when set, the StrictMode policy apply to the current thread before
				// the payload runs on it.
				android.os.Process.setThreadPriority(factory.priority);
				StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
				if (threadPolicy != null) {
					StrictMode.setThreadPolicy(threadPolicy);
				}
				((Runnable) payload).run();
				break;
			}
			case 17:{
				Callable callable = (Callable) target;
				FutureCompleter completer = (FutureCompleter) payload;
				try {
					Object result = callable.call();
					TaskFuture future = (TaskFuture) completer.future;
					Object value = result == null ? BaseFuture.NULL_VALUE : result;
					// The compare-and-set from null means a future that already holds a value is
					// left alone. A null result becomes NULL_VALUE, because a stored null would
					// look uncompleted.
					if (BaseFuture.atomicHelper.compareAndSetValue(future, null, value)) {
						BaseFuture.complete(future);
					}
				} catch (Exception e) {
					completer.fail(e);
				}
				break;
			}
			case 18:{
				// The audio manager is stored before the signal fires, so anything woken by it
				// finds the field set.
				AppContextHolder.audioManager = (AudioManager) ((Context) target).getSystemService("audio");
				((Signal) payload).fire();
				break;
			}
			case 19:{
				StateHolder holder = (StateHolder) target;
				Object previousState = holder.state;
				// The new state is stored before the task is built, so the posted HolderTask
				// carries the value just computed.
				Object newState = holder.state = ((StateFunction) payload).apply(previousState);
				HolderTask task = new HolderTask(holder, newState, 1);
				HandlerWrapper handlerWrapper = (HandlerWrapper) holder.handlerWrapper;
				// Posts only while the handler's looper thread is alive; otherwise the state still
				// changes but no task is posted.
				if (handlerWrapper.handler.getLooper().getThread().isAlive()) {
					handlerWrapper.post(task);
				}
				break;
			}
			case 20:{
				NetworkTypeObserver observer = (NetworkTypeObserver) target;
				IntentFilter filter = new IntentFilter();
				filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
				CallbackReceiver receiver = new CallbackReceiver(observer, 4);
				((Context) payload).registerReceiver(receiver, filter);
				break;
			}
			case 21:{
				NetworkTypeObserver observer = (NetworkTypeObserver) ((CallbackReceiver) target).owner;
				Context context = (Context) payload;
				int networkType = networkTypeOf(context);
				if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
					// Registers and at once unregisters a telephony callback; on failure type 5 is reported.
					try {
						TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
						TelephonyListener callback = new TelephonyListener(observer, 1);
						telephonyManager.registerTelephonyCallback((Executor) observer.executor, callback);
						telephonyManager.unregisterTelephonyCallback(callback);
					} catch (RuntimeException e) {
						observer.updateNetworkType(5);
					}
				} else {
					observer.updateNetworkType(networkType);
				}
				break;
			}
			default:{
				ProgressivePeriod period = (ProgressivePeriod) target;
				StreamHeaders headers = period.icyHeaders;
				SeekMap seekMap = (SeekMap) payload;
				// With stream headers present, a fixed UnseekableMap replaces the given map. The
				// duration below still comes from the given seekMap.
				period.seekMap = headers == null ? seekMap : new UnseekableMap(-9223372036854775807L);
				period.durationUs = seekMap.getDurationUs();
				// Live only when the length is unknown and the map's duration equals
				// -9223372036854775807; dataType is then 7, otherwise 1.
				boolean live = !period.lengthKnown && seekMap.getDurationUs() == -9223372036854775807L;
				period.live = live;
				period.dataType = live ? 7 : 1;
				period.listener.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable(), period.live);
				// Finishing preparation is attempted only while not yet prepared.
				if (!period.prepared) {
					period.maybeFinishPrepare();
				}
				break;
			}
		}
	}

	/** Maps the active network to the observer's network type codes. */
	private static int networkTypeOf(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
		if (connectivityManager == null) {
			return 0;
		}
		NetworkInfo activeNetworkInfo;
		try {
			activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		} catch (SecurityException e) {
			return 0;
		}
		if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
			return 1;
		}
		int type = activeNetworkInfo.getType();
		if (type != 0) {
			if (type == 1) {
				return 2;
			}
			if (type != 4 && type != 5) {
				if (type != 6) {
					if (type != 9) {
						return 8;
					}
					return 7;
				}
				return 5;
			}
		}
		switch (activeNetworkInfo.getSubtype()) {
			case 1:
			case 2:
				return 3;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 14:
			case 15:
			case 17:
				return 4;
			case 13:
				return 5;
			case 18:
				return 2;
			case 20:
				if (Build.VERSION.SDK_INT >= 29) {
					return 9;
				}
				break;
			default:
				return 6;
		}
		return 0;
	}

	/**
	 * Builds a Surface on the new texture, stores both in the holder and hands the new Surface to
	 * every listener's player. The old texture and surface are released only after that, so no
	 * player is left pointing at a released surface.
	 */
	private void setVideoSurfaceTextureTask(SurfaceTexture surfaceTexture) {
		SurfaceTextureHolder holder = (SurfaceTextureHolder) target;
		SurfaceTexture oldSurfaceTexture = holder.surfaceTexture;
		Surface oldSurface = holder.surface;
		SurfaceTexture newSurfaceTexture = surfaceTexture;
		Surface newSurface = new Surface(newSurfaceTexture);
		holder.surfaceTexture = newSurfaceTexture;
		holder.surface = newSurface;
		for (PlayerListener listener : (CopyOnWriteArrayList<PlayerListener>) holder.listeners) {
			listener.player.setVideoOutput(newSurface);
		}

		// Do pending cleanup.
		if (oldSurfaceTexture != null) {
			oldSurfaceTexture.release();
		}
		if (oldSurface != null) {
			oldSurface.release();
		}
	}

	/**
	 * Acquires a session only while the manager has a nonzero prepare count and the reference is
	 * not released, then records the reference with the manager.
	 */
	private void initTask() {
		SessionReference holder = (SessionReference) target;
		SessionManager renderer = holder.manager;
		if (renderer.prepareCount == 0 || holder.released) {
			return;
		}

		Looper rendererEventLooper = renderer.looper;
		// Throws NullPointerException here if the manager has no looper, before any session is
		// acquired.
		rendererEventLooper.getClass();

		MediaFormat formatHolder = (MediaFormat) payload;
		holder.session = renderer.acquire(rendererEventLooper, holder.eventDispatcher, formatHolder, false);
		renderer.references.add(holder);
	}

	/**
	 * Under the holder's lock, a provider arriving before values exists is queued in
	 * pendingProviders; after that, its value is fetched and added at once.
	 */
	private void addValue() {
		LazyValueSet holder = (LazyValueSet) target;
		ValueProvider supplier = (ValueProvider) payload;
		synchronized (holder) {
			if (holder.values == null) {
				holder.pendingProviders.add(supplier);
			} else {
				holder.values.add(supplier.get());
			}
		}
	}

	/**
	 * Accepts a provider only while the holder still has EMPTY; a second call throws
	 * IllegalStateException.
	 */
	private void provideOnce() {
		DeferredProvider holder = (DeferredProvider) target;
		ValueProvider supplier = (ValueProvider) payload;
		if (holder.provider != DeferredProvider.EMPTY) {
			throw new IllegalStateException("provide() can be called only once.");
		}
		Consumer<ValueProvider> waiting;
		// Taking the waiting handler and installing the provider in one locked step keeps a
		// concurrent caller from seeing one change without the other.
		synchronized (holder) {
			waiting = holder.handler;
			holder.handler = null;
			holder.provider = supplier;
		}
		// Those already waiting get the provider, outside the lock.
		waiting.accept(supplier);
	}
}
