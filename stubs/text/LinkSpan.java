// Stand-in for media3's VoiceSpan as MemberMultiplexer's copied Cue cases use it.
package text;

public final class LinkSpan {
    public static final String KEY_NAME = "0";
    public final String name;

    public LinkSpan(String name) {
        this.name = name;
    }
}
