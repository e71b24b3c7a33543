// Stand-in for media3's MediaChunkIterator (its EMPTY instance is merged into app.media.MediaHelper): the members app.media.MediaHelper uses.
package chunks;

public interface ChunkIterator {
    boolean isEmpty();

    boolean next();

    long getMinPosition();

    long getMaxPosition();
}
