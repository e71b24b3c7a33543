// Stand-in for media3 HLS's sample stream wrapper type as passed to HlsSampleStreamWrapper.Callback (HLS not served).
package source;

public interface LoadTarget {
}
