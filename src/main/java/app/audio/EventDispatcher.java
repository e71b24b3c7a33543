package app.audio;

import android.os.Handler;

import media.DecoderStats;
import player.PlayerListener;
import video.VideoSize;

/**
 * Posts events for a {@link PlayerListener} to a {@link Handler}, when one is set.
 *
 * @see PlayerListener
 */
public final class EventDispatcher {

	public final Handler handler;
	public final PlayerListener listener;

	public EventDispatcher(Handler handler, PlayerListener listener) {
		this.handler = handler;
		this.listener = listener;
	}

	public void notifyDecoderEnabled(DecoderStats decoderCounters) {
		// Takes the counters' lock so that their latest values are visible.
		synchronized (decoderCounters) {
		}
		// Without a handler, events are dropped.
		if (handler != null) {
			handler.post(new DispatchTask(this, 0, decoderCounters));
		}
	}

	public void notifyVideoSizeChanged(VideoSize videoSize) {
		if (handler != null) {
			handler.post(new DispatchTask(this, 2, videoSize));
		}
	}
}
