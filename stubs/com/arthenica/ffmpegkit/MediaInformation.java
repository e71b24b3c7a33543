// Stand-in for com.arthenica.ffmpegkit.MediaInformation (FFmpegKit is not served): ffprobe's json answer.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

/**
 * Unlike FFmpegKit's class, this one offers no parsed streams or chapters.
 */
public class MediaInformation {
    private final JSONObject jsonObject;

    public MediaInformation(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    private String formatProperty(String key) {
        JSONObject format = jsonObject.optJSONObject("format");
        return format == null || !format.has(key) ? null : format.optString(key);
    }

    public String getDuration() {
        return formatProperty("duration");
    }

    public String getFormat() {
        return formatProperty("format_name");
    }

    public JSONObject getAllProperties() {
        return jsonObject;
    }
}
