/*
 * Lets the user play a video with its subtitles, drag and restyle the subtitle overlay, and burn
 * the edited subtitles into a new MP4. onCreate takes a SubtitleInfo from the intent or saved
 * state, prepares an ExoPlayer and fills a RecyclerView of lines. initVideoScale fits the overlay
 * container to the video's aspect ratio, and applySubtitleStyle turns the stored font size into
 * on-screen pixels from that scale. The play button's selected state is the playing flag that
 * pausePlay and the reposted playRunnable share. Export writes an ASS file from the lines, turns
 * the overlay position into a force_style alignment and runs FFmpegKit asynchronously; style
 * changes arrive through EventBus in onEvent.
 */
package com.torroro.rag.view.subtitle.edit;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.analytics.Analytics;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.torroro.rag.R;
import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.google.android.material.slider.Slider;
import com.jaredrummler.android.colorpicker.ColorPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import app.logging.Logger2;

import app.media.MediaHelper;

import org.greenrobot.eventbus.ThreadMode;

import app.subtitle2.FileEntry;
import app.subtitle2.PlayerListener;
import app.subtitle2.ScrollListener;
import app.subtitle2.SelectionRange;
import app.subtitle2.StatisticsListener;
import app.subtitle2.SubtitleEditAdapter;
import app.editor.SubtitleInfo;
import app.subtitle2.SubtitleLine;
import app.subtitle2.SubtitleStyle;
import app.subtitle2.SubtitleStyleSheet;
import app.subtitle2.SubtitleTask;

import app.subtitle.SubtitleFormatter;
import app.subtitle.SubtitleSegment;
import app.subtitle.VideoInfo;

import playback.metrics.TaskDispatcher;

import app.media2.CommonUtils;

public class EditSubtitleActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    public PlayerView playerView;
    public RecyclerView recyclerView;
    public FileEntry subtitleEditor;
    public View subtitleContainer;
    public MoveableSubtitleView subtitleView;
    public View exportButton;
    public TextView currentTimeView;
    public View playButton;
    public TextView totalTimeView;
    public TextView hintView;
    public ExoPlayer player;
    public SubtitleTask playRunnable;
    public LoadingPopupWindow progressDialog;
    public LinearLayoutManager layoutManager;
    public SubtitleInfo subtitleInfo;
    public SubtitleEditAdapter subtitleAdapter;
    /**
     * Holds SubtitleLine items; export reads the start, end and chosen text of each one in list
     * order.
     */
    public ArrayList events = new ArrayList();
    public final Handler handler = new Handler();
    public double durationSeconds;
    public SubtitleStyle style;
    /**
     * Screen pixels per video pixel, set by initVideoScale; while it is 0, applySubtitleStyle
     * returns without doing anything.
     */
    public float videoScale = 0.0f;
    /**
     * On-screen subtitle text size in pixels; 13 is used only until applySubtitleStyle computes a
     * real value.
     */
    public int subtitleSize = 13;
    /**
     * Set on the first accepted call, so initVideoScale sizes the container at most once per
     * activity instance.
     */
    public boolean initialized = false;
    public boolean isPlaying = false;
    /**
     * Video size passed to writeAssFile on export.
     */
    public VideoInfo videoSize = new VideoInfo(1920, 1080);

    /**
     * Formats a position as h:mm:ss; for example, 3725000 ms gives 1:02:05. Hours are not wrapped,
     * so 90000000 ms gives 25:00:00.
     */
    public static String formatTime(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / 60000) % 60;
        long hours = millis / 3600000;
        return String.format(Locale.getDefault(), "%d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
    }

    public final void initVideoScale(int videoWidth, int videoHeight) {
        // A zero width or height means the size is not known yet; such a call, like any call after
        // the first, is only logged.
        if (videoWidth != 0 && videoHeight != 0 && !this.initialized) {
            this.initialized = true;
            ViewGroup.LayoutParams params = this.subtitleContainer.getLayoutParams();
            int pw = this.playerView.getWidth();
            int ph = this.playerView.getHeight();
            // Uses the smaller ratio so the whole video fits inside the player view. For example,
            // a 1080x700 view and 1920x1080 video give min(0.5625, 0.648) = 0.5625, so the
            // container becomes 1080x607.
            this.videoScale = Math.min((pw * 1.0f) / videoWidth, (ph * 1.0f) / videoHeight);
            params.width = (int) (videoWidth * this.videoScale);
            params.height = (int) (videoHeight * this.videoScale);
            this.subtitleContainer.setLayoutParams(params);
            this.subtitleContainer.requestLayout();
            this.subtitleContainer.setVisibility(View.VISIBLE);
            // Called here because the font size depends on the scale just computed.
            applySubtitleStyle();
            Logger2.debug("video width = " + videoWidth + " video height = " + videoHeight + "video scale = " + this.videoScale);
        } else {
            Logger2.debug("ignores initSubtitleIfNeed call");
        }
    }

    public final void applySubtitleStyle() {
        // Needs both the editor and the scale; whichever is missing, a later call does the work.
        if (this.subtitleEditor == null || this.videoScale == 0.0f) {
            Logger2.debug("subtitleEditor or videoScale is null or 0, wait");
            return;
        }
        int styleFontSize = this.subtitleEditor.fontSize;
        // Converts the stored font size to on-screen pixels. For example, a font size of 30 at scale
        // 0.5625 gives 30 * 0.5625 / 1.2 = 14 px. Unit 0 on the next line is pixels.
        int fontSize = (int) (((styleFontSize * this.videoScale) / 1.2d));
        this.subtitleSize = fontSize;
        this.subtitleView.setTextSize(0, this.subtitleSize);
        this.subtitleView.setVisibility(View.VISIBLE);
        // MoveableSubtitleView calls back through this listener when a drag starts, and the
        // listener pauses playback via its activity.
        StatisticsListener listener = new StatisticsListener(this);
        this.subtitleView.setScrollListener(listener);
        // Replaces any earlier style, so a colour chosen before this call is dropped.
        this.style = new SubtitleStyle(-1, this.subtitleEditor.fontSize);
        Logger2.debug("subtitleSize: " + this.subtitleSize + " fontSize: " + styleFontSize);
    }

    /**
     * Safe to call repeatedly: a deselected play button means already paused. onPause, drag start,
     * export and the style panel all call it.
     */
    public final void pausePlay() {
        if (!this.playButton.isSelected()) {
            Logger2.debug("player has paused, ignore pausePlay");
            return;
        }
        this.playButton.setSelected(false);
        ExoPlayer editorHost = this.player;
        editorHost.pause();
        // Stops the reposted playRunnable so progress updates end with playback.
        this.handler.removeCallbacks(this.playRunnable);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v.getId() == R.id.iv_exit) {
            finish();
            return;
        }

        // Export: write the lines to an ASS file, then re-encode the video with those subtitles
        // burned in.
        if (v == this.exportButton) {
            pausePlay();
            FileEntry editor = this.subtitleEditor;
            Iterable events = this.events;
            VideoInfo info = this.videoSize;
            Pattern pattern = SubtitleFormatter.SUBTITLE_PATTERN;
            File outputFile = editor.file;
            // The line count is used as the initial capacity.
            ArrayList subs = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
            for (SubtitleLine e : (Iterable<SubtitleLine>) events) {
                long startMs = e.startTime;
                long endMs = e.endTime;
                // Each line exports its translation only when its useTranslation flag is set,
                // otherwise its original text.
                String text = e.useTranslation ? e.translatedText : e.originalText;
                subs.add(new SubtitleSegment(startMs, endMs, text));
            }
            SubtitleFormatter.writeAssFile(subs, outputFile, info);

            // FFmpeg reads the subtitles from subtitlePath; if it is missing the user gets a toast
            // and nothing is encoded.
            File subFile = new File(this.subtitleInfo.subtitlePath);
            if (!subFile.exists()) {
                Toast.makeText(this, "读取编辑后的字幕文件失败了", 0).show();
            } else {
                SubtitleStyle style = this.style;
                MoveableSubtitleView overlay = this.subtitleView;
                Object parent = overlay.getParent();
                SelectionRange align;
                View parentView = (parent instanceof View) ? (View) parent : null;

                // Map the overlay position inside its parent to an alignment code and margins
                if (parentView != null && parentView.isAttachedToWindow()) {
                    int w = overlay.getWidth();
                    int h = overlay.getHeight();
                    int left = (int) overlay.getX();
                    int top = (int) overlay.getY();
                    int right = w + left;
                    int bottom = h + top;
                    Logger2.debug("left: " + left + " top: " + top + " right: " + right + " bottom: " + bottom);

                    int cx = (left + right) / 2;
                    int cy = (top + bottom) / 2;
                    int mr = parentView.getWidth() - right;
                    int mb = parentView.getHeight() - bottom;
                    Logger2.debug("centerX: " + cx + " centerY: " + cy + " marginRight: " + mr + " marginBottom: " + mb);

                    int parentCx = parentView.getWidth() / 2;
                    int parentCy = parentView.getHeight() / 2;
                    Logger2.debug("parentHorizontalCenter: " + parentCx + " parentVerticalCenter: " + parentCy);

                    // Overlay centred horizontally within snapThreshold: 10 when also centred
                    // vertically, 2 with a bottom margin when below centre, 6 with a top margin
                    // when above. For example, a 400x60 overlay at (340, 500) in a 1080x608 parent
                    // has centre (540, 530), so it gets 2 with bottom margin 608 - 560 = 48.
                    if (Math.abs(cx - parentCx) < overlay.snapThreshold) {
                        if (Math.abs(cy - parentCy) < overlay.snapThreshold) {
                            align = new SelectionRange(10, 0, 0, 0);
                        } else if (cy > parentCy) {
                            align = new SelectionRange(2, 0, 0, mb);
                        } else {
                            align = new SelectionRange(6, 0, 0, top);
                        }
                    } else if (Math.abs(left) < Math.abs(mr)) {
                        if (Math.abs(cy - parentCy) < overlay.snapThreshold) {
                            align = new SelectionRange(9, left, 0, 0);
                        } else if (cy > parentCy) {
                            align = new SelectionRange(1, left, 0, mb);
                        } else {
                            align = new SelectionRange(5, left, 0, top);
                        }
                    } else if (Math.abs(cy - parentCy) < overlay.snapThreshold) {
                        align = new SelectionRange(11, 0, mr, 0);
                    } else if (cy > parentCy) {
                        align = new SelectionRange(3, 0, mr, mb);
                    } else {
                        align = new SelectionRange(7, 0, mr, top);
                    }
                } else {
                    // A detached overlay gets 2 with no margins.
                    align = new SelectionRange(2, 0, 0, 0);
                }

                // Margins are divided by videoScale to turn screen pixels back into video pixels;
                // a bottom margin of 48 at scale 0.5625 becomes MarginV=85.333336.
                float scale = this.videoScale;
                StringBuilder alignCmd = new StringBuilder();
                alignCmd.append(align.start);
                // Zero margins are left out of the alignment string.
                if (align.end != 0) {
                    alignCmd.append(",MarginL=").append(align.end / scale);
                }
                if (align.altStart != 0) {
                    alignCmd.append(",MarginR=").append(align.altStart / scale);
                }
                if (align.altEnd != 0) {
                    alignCmd.append(",MarginV=").append(align.altEnd / scale);
                }
                // fontId carries the alignment string, which is later placed after Alignment= in
                // force_style.
                style.fontId = alignCmd.toString();
                Logger2.debug("alignment: " + style.fontId);

                LoadingPopupWindow loadingDialog = this.progressDialog;
                loadingDialog.show();
                // The output goes to the external cache dir under a generated .mp4 name, and that
                // file is handed to TaskDispatcher.
                File destFile = new File(getExternalCacheDir(), CommonUtils.generateFileName("mp4"));
                ArrayList ffmpegArgs = new ArrayList();
                ffmpegArgs.add("-i");
                // The SAF parameter lets FFmpeg open the video when its path is a content URI.
                ffmpegArgs.add(FFmpegKitConfig.getSafParameterForRead(this, Uri.parse(this.subtitleInfo.videoPath)));
                ffmpegArgs.add("-c:v");
                ffmpegArgs.add("libx264");
                ffmpegArgs.add("-vf");

                // Builds a filter such as
                // subtitles=/path/x.ass:force_style='Alignment=2,MarginV=85.333336,Fontsize=30'.
                StringBuilder vf = new StringBuilder("subtitles=");
                vf.append(subFile.getAbsolutePath());

                SubtitleStyle s = this.style;
                StringBuilder flag = new StringBuilder(":force_style='");
                flag.append("Alignment=");
                flag.append(s.fontId);

                // Colour -1 adds no PrimaryColour override.
                if (s.color != -1) {
                    flag.append(",PrimaryColour=&H");
                    int c = s.color;
                    StringBuilder hex = new StringBuilder();
                    // Emits the low three bytes starting from the lowest, which reverses the RGB
                    // order: 0xFF112233 gives 332211, the blue-green-red order ASS colours use.
                    for (int i2 = 0; i2 < 3; i2++) {
                        hex.append(String.format("%02X", (c >> (i2 * 8)) & 255));
                    }
                    Logger2.debug("color: " + hex.toString());
                    flag.append(hex.toString()).append("&");
                }
                // Fontsize uses the unscaled size.
                if (s.size != 0) {
                    flag.append(",Fontsize=").append(s.size);
                }
                vf.append(flag.append("'").toString());

                ffmpegArgs.add(vf.toString());
                ffmpegArgs.add("-crf");
                ffmpegArgs.add("23");
                ffmpegArgs.add(destFile.getAbsolutePath());

                for (String arg : (ArrayList<String>) ffmpegArgs) {
                    Logger2.debug("ffmpeg command = " + arg);
                }
                // Runs without blocking; TaskDispatcher receives completion with destFile, no log
                // callback is given, and StatisticsListener receives progress statistics.
                FFmpegKit.executeWithArgumentsAsync((String[]) ffmpegArgs.toArray(new String[0]), new TaskDispatcher(this, 2, destFile), null, new StatisticsListener(this));
            }
            // Logged whether or not the subtitle file existed.
            Analytics.logEvent("sub_edit_export");
            return;
        }

        if (v == this.playButton) {
            // The play button toggles: selected means playing, so a second tap pauses.
            if (this.playButton.isSelected()) {
                pausePlay();
                return;
            }
            this.playButton.setSelected(true);
            ExoPlayer host = this.player;
            host.play();

            // Removing before posting keeps a single playRunnable chain; posting alone while one
            // is queued would run two in parallel.
            this.handler.removeCallbacks(this.playRunnable);
            this.handler.post(this.playRunnable);
            return;
        }

        if (v.getId() == R.id.iv_subtitle_style) {
            // The panel opens only once a style exists, that is after applySubtitleStyle or
            // onEvent has set one.
            if (this.style != null) {
                pausePlay();
                SubtitleStyle current = this.style;
                SubtitleStyleSheet panel = new SubtitleStyleSheet(this, R.style.BottomSheetStyle);
                panel.colors = new int[]{
                    -16777216, -13224394, -11184811, -9408400, -7763575, -6250336, -4737097, -4013374,
                    -2631721, -1250068, -1518621, -2971961, -3834708, -5289326, -6160260, -7405459, -8912798, -10223541,
                    -3557932, -5601352, -7576668, -8833141, -10679173, -11400852, -11991199, -13106101, -6253116,
                    -8227920, -10265694, -11460720, -12965755, -13491595, -13820311, -14609071, -4207898, -7034154,
                    -9205567, -12423500, -14656857, -14987373, -15186043, -15714713, -3480088, -6696493, -9518135,
                    -16731457, -16734547, -16739688, -16743287, -16750741, -3545898, -6762311, -9977985, -16732558,
                    -16736149, -16741282, -16744620, -16752063, -1642024, -3611983, -5253240, -8140963, -10765013,
                    -11491803, -12020192, -13208297, -1071, -1357, -67447, -199348, -396288, -2304000, -3685632,
                    -6514432, -70704, -204634, -406410, -802234, -938240, -2778368, -4092928, -6853376, -138550,
                    -340324, -675475, -1008574, -1276146, -3115253, -4363511, -7056635, -206396, -609641, -945293,
                    -1347245, -1886919, -3658191, -4839125, -7463392, -206123, -677734, -1147797, -1751482, -2162647,
                    -3866589, -5111777, -7667690
                };
                // The panel edits one clone and keeps the other unchanged, so this.style is not
                // touched until a style comes back through onEvent.
                panel.editingStyle = current.clone();
                panel.originalStyle = current.clone();

                panel.setContentView(R.layout.layout_select_color);
                panel.panel = panel.findViewById(R.id.panel);
                ColorPickerView colorPicker = (ColorPickerView) panel.findViewById(R.id.color_picker_view);
                panel.slider = (Slider) panel.findViewById(R.id.slider);
                RecyclerView colorList = (RecyclerView) panel.findViewById(R.id.color_list);

                panel.findViewById(R.id.done).setOnClickListener(panel);
                panel.findViewById(R.id.color_picker).setOnClickListener(panel);
                panel.findViewById(R.id.panel_cancel).setOnClickListener(panel);
                panel.findViewById(R.id.panel_done).setOnClickListener(panel);
                colorPicker.setOnColorChangedListener(panel);

                colorPicker.setColor(current.color);
                panel.slider.setLabelFormatter(new MediaHelper(14));
                // The range always contains the start value: size 30 gives range 100 and value 30,
                // size 80 gives range 160, and size 0 gives value 1.
                panel.slider.setValueTo(Math.max(current.size * 2, 100));
                panel.slider.setValue(Math.max(current.size, 1));
                panel.slider.addOnChangeListener(panel);

                panel.getBehavior().setDraggable(false);
                panel.getWindow().setDimAmount(0.1f);
                panel.getContext();
                // Orientation 0 lays the colour list out horizontally.
                colorList.setLayoutManager(new LinearLayoutManager(panel.getContext(), 0, false));
                panel.adapter = new SubtitleEditAdapter(panel, 1);
                colorList.setAdapter(panel.adapter);
                panel.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_subtitle);

        this.playerView = (PlayerView) findViewById(R.id.player_view);
        this.recyclerView = (RecyclerView) findViewById(R.id.subtitle_list);
        this.currentTimeView = (TextView) findViewById(R.id.current_time);
        this.totalTimeView = (TextView) findViewById(R.id.total_time);
        this.hintView = (TextView) findViewById(R.id.hint);
        this.playButton = findViewById(R.id.btn_play);
        this.subtitleContainer = findViewById(R.id.subtitle_container);
        this.subtitleView = (MoveableSubtitleView) findViewById(R.id.subtitle_view);
        this.exportButton = findViewById(R.id.export);

        this.currentTimeView.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.exportButton.setOnClickListener(this);
        findViewById(R.id.iv_exit).setOnClickListener(this);
        findViewById(R.id.iv_subtitle_style).setOnClickListener(this);

        // The intent wins; saved state is read only when the intent has no info.
        SubtitleInfo info = (SubtitleInfo) getIntent().getParcelableExtra("KEY_VIDEO_SUBTITLE_INFO");
        this.subtitleInfo = info;
        if (savedInstanceState != null && info == null) {
            this.subtitleInfo = (SubtitleInfo) savedInstanceState.getParcelable("KEY_VIDEO_SUBTITLE_INFO");
        }

        // Without the info there is no video or subtitle path, so the activity closes.
        if (this.subtitleInfo == null) {
            Toast.makeText(this, "视频信息获取失败了", 0).show();
            finish();
            return;
        }

        Logger2.debug("videoPath: " + this.subtitleInfo.videoPath + " subtitlePath: " + this.subtitleInfo.subtitlePath);

        this.player = new ExoPlayer.Builder(this).build();
        this.playerView.setPlayer(this.player);
        this.playerView.setControllerAutoShow(false);

        // Periodic task posted while playing and removed by pausePlay.
        this.playRunnable = new SubtitleTask(this, 1);
        ExoPlayer exoPlayer = this.player;
        PlayerListener listener = new PlayerListener(this);
        exoPlayer.addListener(listener);

        MediaItem mediaItem = MediaItem.fromUri(this.subtitleInfo.videoPath);
        Logger2.debug("video uri: " + this.subtitleInfo.videoPath);
        this.player.setMediaItem(mediaItem);
        this.player.prepare();

        this.subtitleAdapter = new SubtitleEditAdapter(this, 0);
        this.recyclerView.setAdapter(this.subtitleAdapter);
        this.layoutManager = new LinearLayoutManager(this, 1, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.progressDialog = new LoadingPopupWindow(this);
        // Posted so the task runs on the main thread once the list view is attached.
        this.recyclerView.post(new SubtitleTask(this, 0));

        ScrollListener scrollListener = new ScrollListener(this, 0);
        this.recyclerView.addOnScrollListener(scrollListener);

        // As a sticky subscriber, this activity receives any already-posted SubtitleStyle as soon
        // as it registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ExoPlayer editorHost = this.player;
        if (editorHost != null) {
            editorHost.release();
        }
        // Cancels running FFmpegKit sessions so an export does not outlive the activity.
        FFmpegKit.cancel();
        EventBus.getDefault().unregister(this);

        SubtitleInfo info = this.subtitleInfo;
        if (info != null && isFinishing()) {
            // The activity owns the edited subtitle file and the temp file. Both are removed when
            // the activity finishes; one recreated by a rotation reads them again.
            new File(info.subtitlePath).delete();
            String tempPath = info.tempPath;
            if (tempPath != null) {
                new File(tempPath).delete();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubtitleStyle style) {
        this.subtitleView.setTextColor(style.color);
        // Same conversion as applySubtitleStyle: a size of 30 at scale 0.5625 gives 14 px.
        int fontSize = (int) ((style.size * this.videoScale) / 1.2d);
        this.subtitleView.setTextSize(0, fontSize);
        // The style is cloned, so later changes to the posted object do not reach this.style.
        this.style = style.clone();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen stops playback and its progress task.
        pausePlay();
        Logger2.debug("stop play");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Saved under the key onCreate reads back when the intent has no info.
        outState.putParcelable("KEY_VIDEO_SUBTITLE_INFO", this.subtitleInfo);
        Logger2.debug("onSaveInstanceState");
    }
}
