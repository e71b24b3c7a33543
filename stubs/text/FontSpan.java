// Stand-in for media3's RubySpan as MemberMultiplexer's copied Cue cases use it.
package text;

public final class FontSpan {
    public static final String KEY_TEXT = "0";
    public static final String KEY_POSITION = "1";
    public final String text;
    public final int position;

    public FontSpan(String text, int position) {
        this.text = text;
        this.position = position;
    }
}
