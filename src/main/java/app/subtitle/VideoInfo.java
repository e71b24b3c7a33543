/*
 * An immutable width and height pair, compared and hashed by value.
 */
package app.subtitle;


public final class VideoInfo {
    public final int height;
    public final int width;

    /**
     * The arguments come width first, then height, the reverse of the field declaration order.
     */
    public VideoInfo(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoInfo)) {
            return false;
        }
        VideoInfo videoInfo = (VideoInfo) obj;
        if (this.width != videoInfo.width) {
            return false;
        }
        return this.height == videoInfo.height;
    }

    @Override
    public final int hashCode() {
        // width times 31 plus height, matching equals so that equal sizes hash alike; for example,
        // 1280x720 gives 39680 + 720 = 40400.
        return Integer.hashCode(this.height) + Integer.hashCode(this.width) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("VideoInfo(width=").append(this.width).append(", height=").append(this.height).append(")").toString();
    }
}
