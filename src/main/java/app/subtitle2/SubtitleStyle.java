/*
 * Holds a mutable color, size and font id. clone copies all three into a new instance, while
 * toString reports only color and size.
 */
package app.subtitle2;

public final class SubtitleStyle {
    public int color, size;
    public String fontId = "2";

    public SubtitleStyle(int color, int size) {
        this.color = color;
        this.size = size;
    }

    @Override
    public final SubtitleStyle clone(){
        SubtitleStyle instance = new SubtitleStyle(color, size);
        instance.fontId = fontId;
        return instance;
    }

    @Override
    public final String toString() {
        return "SubtitleStyle{" +
                "color=" + color +
                ", size=" + size +
                '}';
    }
}
