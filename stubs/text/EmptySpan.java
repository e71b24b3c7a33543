// Stand-in for media3's HorizontalTextInVerticalContextSpan as MemberMultiplexer's copied Cue cases use it.
package text;

public final class EmptySpan {
}
