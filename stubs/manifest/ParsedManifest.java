// Stand-in for media3 SmoothStreaming's SsManifest (media3-exoplayer-smoothstreaming not served): the parsed manifest.
package manifest;

public class ParsedManifest {
}
