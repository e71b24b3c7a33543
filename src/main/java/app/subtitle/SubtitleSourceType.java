/*
 * Names the two inputs the subtitle screen can extract from.
 */
package app.subtitle;

public enum SubtitleSourceType {
    VIDEO_LINK,
    LOCAL_UPLOAD
}
