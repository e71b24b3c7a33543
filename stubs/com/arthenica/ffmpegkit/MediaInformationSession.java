// Stand-in for com.arthenica.ffmpegkit.MediaInformationSession (FFmpegKit is not served): an ffprobe run with
// -print_format json whose output is parsed into MediaInformation.
package com.arthenica.ffmpegkit;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInformationSession extends AbstractSession {
    private MediaInformation mediaInformation;

    MediaInformationSession(String[] arguments) {
        super(arguments);
    }

    void run() {
        run("ffprobe", "-hide_banner");
        if (ReturnCode.isSuccess(returnCode)) {
            String json = null;
            // Only the last info-level log message is parsed as the json, whereas FFmpegKit parses
            // all of the session's logs joined as one string.
            for (Log log : getAllLogs()) {
                if (log.getLevel() == Level.AV_LOG_INFO) {
                    json = log.getMessage();
                }
            }
            try {
                mediaInformation = json == null ? null : new MediaInformation(new JSONObject(json));
            } catch (JSONException e) {
                mediaInformation = null;
            }
        }
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
