package app.subtitle2;

/**
 * What the draggable subtitle overlay reports its drags to (the editor's StatisticsListener).
 */
public interface StatisticsSink {
}
