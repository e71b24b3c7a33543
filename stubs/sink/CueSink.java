// Stand-in for the media3 cue output type that AdEventHandler lists among its interfaces; no member of it is called, so it declares none.
package sink;

public interface CueSink {
}
