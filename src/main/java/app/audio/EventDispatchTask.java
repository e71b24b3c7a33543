/*
 * Sends one analytics event through listener.listener.player.analytics, always stamped with
 * currentEventTime(). The constructor used decides eventType, and run() maps it to an event code
 * and event object. Types 0 to 6 each have their own case, and any other value falls to the
 * default case.
 */
package app.audio;

import analytics.AnalyticsAction;
import analytics.AnalyticsDispatcher;
import analytics.AnalyticsEvent;
import decoder.ReuseEvaluation;
import player.MediaFormat;
import player.PlayerEvent;

/**
 * Sends one analytics event, chosen by {@link #eventType}, through the player of an
 * {@link EventDispatcher}.
 */
public final class EventDispatchTask implements Runnable {

	public final int eventType;

	public final EventDispatcher listener;

	/**
	 * Sets eventType to 7, which run() sends through the default case as code 1011 with
	 * AnalyticsAction(1).
	 */
	public EventDispatchTask(EventDispatcher listener, int ignored, long indexAtPeriodStart, long listenerPositionMs) {
		this.eventType = 7;
		this.listener = listener;
	}

	/**
	 * Sets eventType to 3, which run() sends as code 1010 with AnalyticsEvent(12).
	 */
	public EventDispatchTask(EventDispatcher listener, long playerStateChangeTimeMs) {
		this.eventType = 3;
		this.listener = listener;
	}

	/**
	 * Sets eventType to 5, which run() sends as code 1009 with PlayerEvent(23).
	 */
	public EventDispatchTask(EventDispatcher listener, MediaFormat evaluatedTrackSelections, ReuseEvaluation formatOrNull) {
		this.eventType = 5;
		this.listener = listener;
	}

	/**
	 * The caller picks eventType directly; a value outside 0 to 6, such as 9, takes the default
	 * case like type 7.
	 */
	public EventDispatchTask(
			EventDispatcher listener, Object payload, int eventType) {
		this.listener = listener;
		this.eventType = eventType;
	}

	/**
	 * Sets eventType to 1, which run() sends as code 1008 with PlayerEvent(22).
	 */
	public EventDispatchTask(EventDispatcher listener, String timelineChangeReason, long positionDiscontinuityReason, long ignored) {
		this.eventType = 1;
		this.listener = listener;
	}

	@Override
	public final void run() {
		switch (eventType) {
			case 0: {
				AnalyticsDispatcher analytics = listener.listener.player.analytics;
				analytics.dispatch(analytics.currentEventTime(), 1012, new AnalyticsEvent(10));
				break;
			}
			case 1: {
				AnalyticsDispatcher analytics = listener.listener.player.analytics;
				analytics.dispatch(analytics.currentEventTime(), 1008, new PlayerEvent(22));
				break;
			}
			case 2: {
				AnalyticsDispatcher analytics = listener.listener.player.analytics;
				analytics.dispatch(analytics.currentEventTime(), 1029, new AnalyticsAction(10));
				break;
			}
			case 3: {
				AnalyticsDispatcher analytics = listener.listener.player.analytics;
				analytics.dispatch(analytics.currentEventTime(), 1010, new AnalyticsEvent(12));
				break;
			}
			case 4: {
				AnalyticsDispatcher analytics = listener.listener.player.analytics;
				analytics.dispatch(analytics.currentEventTime(), 1007, new AnalyticsEvent(24));
				break;
			}
			case 5: {
				AnalyticsDispatcher analytics = listener.listener.player.analytics;
				analytics.dispatch(analytics.currentEventTime(), 1009, new PlayerEvent(23));
				break;
			}
			case 6: {
				AnalyticsDispatcher analytics = listener.listener.player.analytics;
				analytics.dispatch(analytics.currentEventTime(), 1014, new AnalyticsEvent(20));
				break;
			}
			// Reached by type 7 and by any value outside 0 to 6.
			default: {
				AnalyticsDispatcher analytics = listener.listener.player.analytics;
				analytics.dispatch(analytics.currentEventTime(), 1011, new AnalyticsAction(1));
				break;
			}
		}
	}
}
