/*
 * Serves every button on the subtitle extraction screen from one OnClickListener, choosing the
 * behaviour by the action code given at construction. Codes 0 to 7 hide the keyboard, close the
 * screen, switch the source mode, open the video picker, start an extraction, start an editing
 * extraction or open the user guide. Any other code exports the result through the share sheet. In
 * link mode the export shares the view model's tempAudioFile, while local mode first writes the
 * parsed transcript to a new SRT file.
 */
package app.subtitle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.ads.adapter.AdCallbackAdapter;
import app.analytics.Analytics;
import app.logging.Logger2;
import app.media.MediaHelper;
import app.media2.AppInitStore;
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class SubtitleActionClickListener implements View.OnClickListener {
    public final int action;
    public final ExtractSubtitlesActivity activity;

    public SubtitleActionClickListener(ExtractSubtitlesActivity extractSubtitlesActivity, int i) {
        this.action = i;
        this.activity = extractSubtitlesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kept in a local because several branches compare the activity's sourceMode against
        // VIDEO_LINK.
        SubtitleSourceType subtitleSourceType = SubtitleSourceType.VIDEO_LINK;
        ExtractSubtitlesActivity extractSubtitlesActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = ExtractSubtitlesActivity.DEFAULT_STATE;
                extractSubtitlesActivity.hideKeyboard();
                return;
            case 1:
                int i2 = ExtractSubtitlesActivity.DEFAULT_STATE;
                extractSubtitlesActivity.finish();
                return;
            case 2:
                int i3 = ExtractSubtitlesActivity.DEFAULT_STATE;
                extractSubtitlesActivity.setSourceMode(subtitleSourceType);
                return;
            case 3:
                int i4 = ExtractSubtitlesActivity.DEFAULT_STATE;
                extractSubtitlesActivity.setSourceMode(SubtitleSourceType.LOCAL_UPLOAD);
                return;
            case 4:
                int i5 = ExtractSubtitlesActivity.DEFAULT_STATE;
                // Opens the gallery for videos only, with single selection, no camera entry,
                // immediate return on the first pick, and size and duration filtering; the chosen
                // result goes to AdCallbackAdapter mode 8 with the activity.
                PictureSelector.create(extractSubtitlesActivity).openGallery(SelectMimeType.ofVideo()).setImageEngine(MediaHelper.getImageEngine()).setSelectionMode(1).setPermissionDescriptionListener(new MediaHelper(2)).isDisplayCamera(false).isDirectReturnSingle(true).isFilterSizeDuration(true).forResult(new AdCallbackAdapter(extractSubtitlesActivity, 8));
                return;
            case 5:
                int i6 = ExtractSubtitlesActivity.DEFAULT_STATE;
                extractSubtitlesActivity.hideKeyboard();
                // The flag is set before startExtraction is called; the edit action below sets it
                // true instead.
                extractSubtitlesActivity.changeSubtitle = false;
                extractSubtitlesActivity.startExtraction();
                Analytics.logEvent(extractSubtitlesActivity.sourceMode == subtitleSourceType ? "sub_url_parse" : " sub_local_extract");
                return;
            case 6:
                int i7 = ExtractSubtitlesActivity.DEFAULT_STATE;
                extractSubtitlesActivity.hideKeyboard();
                extractSubtitlesActivity.changeSubtitle = true;
                extractSubtitlesActivity.startExtraction();
                Analytics.logEvent(extractSubtitlesActivity.sourceMode == subtitleSourceType ? "sub_url_edit" : " sub_local_edit");
                return;
            case 7:
                int i8 = ExtractSubtitlesActivity.DEFAULT_STATE;
                // The guide link comes from the app config; when it is null the click does
                // nothing.
                String subtitleUserGuide = AppInitStore.getConfig().getSubtitleUserGuide();
                if (subtitleUserGuide != null) {
                    try {
                        extractSubtitlesActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(subtitleUserGuide)));
                        return;
                    } catch (Exception e) {
                        Logger2.log("startActivity Error: " + e);
                        return;
                    }
                }
                return;
            default:
                // Export the subtitle file through the system share sheet
                boolean z = extractSubtitlesActivity.sourceMode == subtitleSourceType;
                File tempAudioFile;
                if (z) {
                    tempAudioFile = extractSubtitlesActivity.getViewModel().tempAudioFile;
                } else {
                    SubtitleViewModel viewModel = extractSubtitlesActivity.getViewModel();
                    String transcription = viewModel.subtitleText;
                    if (transcription != null) {
                        Pattern pattern = SubtitleFormatter.SUBTITLE_PATTERN;
                        // An empty result means no line matched the timed transcript format, so no
                        // file is made.
                        ArrayList segments = SubtitleFormatter.parseSegments(transcription);
                        if (segments.isEmpty()) {
                            Logger2.log("No subtitle segments found.");
                            tempAudioFile = null;
                        } else {
                            try {
                                // A new whisper_*.srt file in the view model's cache directory;
                                // any exception while creating or writing it leaves the file null.
                                tempAudioFile = File.createTempFile("whisper_", ".srt", viewModel.cacheDir);
                                SubtitleFormatter.writeSrtFile(segments, tempAudioFile);
                            } catch (Exception e3) {
                                tempAudioFile = null;
                            }
                        }
                    } else {
                        tempAudioFile = null;
                    }
                }
                if (tempAudioFile == null) {
                    ToastUtils.showShort("字幕文件生成失败了， 请尝试重新提取", new Object[0]);
                    return;
                }
                // The authority is the package name plus .provider and has to match a FileProvider
                // declared for the app, or this call throws.
                Uri uriForFile = FileProvider.getUriForFile(extractSubtitlesActivity, extractSubtitlesActivity.getPackageName() + ".provider", tempAudioFile);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                String guessContentTypeFromName = URLConnection.guessContentTypeFromName(tempAudioFile.getName());
                if (guessContentTypeFromName == null) {
                    guessContentTypeFromName = "*/*";
                }
                intent.setType(guessContentTypeFromName);
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the
                // content URI.
                intent.addFlags(1);
                try {
                    // The chooser is titled with the share prompt; a launch failure is logged with
                    // the file path and shown as a toast.
                    extractSubtitlesActivity.startActivity(Intent.createChooser(intent, "分享到"));
                } catch (Exception e2) {
                    Logger2.log("startActivity Error file: " + tempAudioFile.getAbsolutePath() + ": " + e2);
                    ToastUtils.showShort("调起分享失败了: " + e2.getMessage(), new Object[0]);
                }
                // Logged even when the chooser failed to open.
                Analytics.logEvent(z ? "sub_url_parse_export" : " sub_local_extract_export");
                return;
        }
    }
}
