// Stand-in for media3 SmoothStreaming's SsManifestParser.SmoothStreamingMediaParser (not served): reads a manifest from XML.
package manifest;

import org.xmlpull.v1.XmlPullParser;

public class ManifestXmlParser {
    public final String baseUri;

    public ManifestXmlParser(String baseUri) {
        this.baseUri = baseUri;
    }

    public Object parse(XmlPullParser parser) {
        return new ParsedManifest();
    }
}
