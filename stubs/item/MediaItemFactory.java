// Stand-in for media3's MediaItem as AdEventHandler's dead copied createEmptyResult reads it: its local configuration.
package item;

public final class MediaItemFactory {
    public final Object config;

    public MediaItemFactory(Object config) {
        this.config = config;
    }
}
