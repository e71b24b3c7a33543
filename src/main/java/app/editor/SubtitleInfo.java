package app.editor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the subtitle editor opens: the video (a path or a content Uri as text), the ASS subtitle
 * file that it edits, and an optional temp file that is deleted with the editor.
 */
public final class SubtitleInfo implements Parcelable {
    public String videoPath;
    public String subtitlePath;
    public String tempPath;

    public SubtitleInfo() {
    }

    public static final Creator<SubtitleInfo> CREATOR = new Creator<SubtitleInfo>() {
        @Override
        public SubtitleInfo createFromParcel(Parcel in) {
            SubtitleInfo info = new SubtitleInfo();
            info.videoPath = in.readString();
            info.subtitlePath = in.readString();
            info.tempPath = in.readString();
            return info;
        }

        @Override
        public SubtitleInfo[] newArray(int size) {
            return new SubtitleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoPath);
        dest.writeString(subtitlePath);
        dest.writeString(tempPath);
    }
}
