/*
 * A seek-bar listener whose mode picks one of four behaviours. Modes 0 and 1 drive the activity's
 * mosaic strength and face score threshold, and mode 2 tracks the playback position. Any other
 * mode treats target as a V6.j and applies an alpha taken from the bar to its colors and panels.
 * Modes 0 and 1 reapply a change by calling loadVideo only while a player exists and is not
 * playing; mode 2 pauses when a touch starts and seeks when it ends.
 */
package app.rallelor;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torroro.rag.R;
import com.torroro.rag.view.rallelor.RalleLorActivity;
import com.jaredrummler.android.colorpicker.ColorPanelView;

import java.util.Locale;

import androidx.core.graphics.ColorUtils;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.ranges.RangesKt;

import org.opencv.objdetect.FaceDetectorYN;

import databinding.VideoMosaicBinding;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    /**
     * Cast on each call to RalleLorActivity for modes 0 to 2 and to V6.j otherwise, so the mode
     * passed to the constructor must match this object.
     */
    public final Object target;

    public SeekBarListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    private final void syncBar(SeekBar seekBar) {
    }

    private final void releaseBar(SeekBar seekBar) {
    }

    private final void resetBar(SeekBar seekBar) {
    }

    private final void clearBar(SeekBar seekBar) {
    }

    private final void hideBar(SeekBar seekBar) {
    }

    private final void showBar(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Object obj = this.target;
        switch (this.mode) {
            case 0: {
                RalleLorActivity activity = (RalleLorActivity) obj;
                VideoMosaicBinding binding = activity.binding;
                binding.mosaicLevelText.setText(String.valueOf(progress));
                // Both values come from the same progress and are clamped: progress 50 gives block
                // size 10 and kernel 25, progress 40 gives kernel 20 bumped to 21, progress 0
                // gives block 2 and kernel 3, and progress 100 or more gives block 20.
                ImageEffects.mosaicBlockSize = RangesKt.coerceIn(progress / 5, 2, 20);
                int kernelSize = RangesKt.coerceIn(progress / 2, 3, 51);
                // The blur kernel size has to be odd
                if (kernelSize % 2 == 0) {
                    kernelSize++;
                }
                ImageEffects.blurKernelSize = kernelSize;
                ExoPlayer player = activity.player;
                // Changes are reapplied by reloading only when a player exists and its isPlaying() check
                // is false. With no player, only the stored values change.
                if (player != null && !player.isPlaying()) {
                    activity.loadVideo();
                }
                return;
            }
            case 1: {
                RalleLorActivity activity = (RalleLorActivity) obj;
                VideoMosaicBinding binding = activity.binding;
                binding.thresholdText.setText(String.valueOf(progress));
                // Progress is read as hundredths, so 50 becomes 0.5; the value is stored on the
                // activity, where LoadFaceModelJob reads it when creating a detector, and is also
                // pushed into the current detector.
                float threshold = progress / 100.0f;
                activity.scoreThreshold = threshold;
                FaceDetectorYN faceDetector = activity.faceDetector;
                faceDetector.setScoreThreshold(threshold);
                ExoPlayer player = activity.player;
                if (player != null && !player.isPlaying()) {
                    activity.loadVideo();
                }
                return;
            }
            case 2:
                // Only user drags update the position text; progress set from code leaves the
                // label unchanged.
                if (fromUser) {
                    VideoMosaicBinding binding = ((RalleLorActivity) obj).binding;
                    String time = RalleLorActivity.formatTime(progress);
                    binding.positionText.setText(time);
                }
                return;
            default: {
                V6.j picker = (V6.j) obj;
                TextView view = picker.M;
                Locale locale = Locale.ENGLISH;
                // The percent label scales progress against 255, so 128 shows 50%; alpha is 255
                // minus progress, so progress 0 keeps colors fully opaque.
                view.setText((int) (progress * 100.0d / 255.0d) + "%");
                int alpha = 255 - progress;
                int colorIndex = 0;
                // Each int in picker.J.b is rewritten with the new alpha while its red, green and
                // blue are kept.
                while (picker.J.b.length > colorIndex) {
                    int color = picker.J.b[colorIndex];
                    int[] colors = picker.J.b;
                    int red = Color.red(color);
                    int green = Color.green(color);
                    int blue = Color.blue(color);
                    colors[colorIndex] = Color.argb(alpha, red, green, blue);
                    colorIndex++;
                }
                picker.J.notifyDataSetChanged();
                int childIndex = 0;
                while (picker.K.getChildCount() > childIndex) {
                    View childAt = picker.K.getChildAt(childIndex);
                    FrameLayout frameLayout = (FrameLayout) childAt;
                    ColorPanelView cpv = (ColorPanelView) frameLayout.findViewById(R.id.rgb1);
                    ImageView doneButton = (ImageView) frameLayout.findViewById(R.id.done);
                    // The first pass saves the panel's border color in the frame's tag, so it can
                    // be put back whenever alpha rises above 165.
                    if (frameLayout.getTag() == null) {
                        frameLayout.setTag(Integer.valueOf(cpv.getBorderColor()));
                    }
                    int panelColor = cpv.getColor();
                    panelColor = Color.argb(alpha, Color.red(panelColor), Color.green(panelColor), Color.blue(panelColor));
                    if (alpha > 165) {
                        cpv.setBorderColor(((Integer) frameLayout.getTag()).intValue());
                    } else {
                        // At alpha 165 or below, the border takes the panel's own color made fully
                        // opaque.
                        cpv.setBorderColor(panelColor | 0xff000000);
                    }
                    // Only panels tagged TRUE get their done icon tinted. It turns black when
                    // alpha is 165 or less or ColorUtils.calculateLuminance gives at least 0.65, and white otherwise.
                    if (cpv.getTag() != null && ((Boolean) cpv.getTag()).booleanValue()) {
                        if (alpha <= 165) {
                            doneButton.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
                        } else if (ColorUtils.calculateLuminance(panelColor) >= 0.65d) {
                            doneButton.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
                        } else {
                            doneButton.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    cpv.setColor(panelColor);
                    childIndex++;
                }
                int pickerColor = picker.F;
                // picker.F gets the same alpha with its RGB kept.
                picker.F = Color.argb(alpha, Color.red(pickerColor), Color.green(pickerColor), Color.blue(pickerColor));
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
            case 1:
                break;
            case 2: {
                RalleLorActivity activity = (RalleLorActivity) this.target;
                // Mode 2 marks the activity paused and stops playback while the user drags;
                // onStopTrackingTouch clears the flag after seeking.
                activity.paused = true;
                activity.pausePlayback();
                break;
            }
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
            case 1:
                break;
            case 2: {
                RalleLorActivity activity = (RalleLorActivity) this.target;
                ExoPlayer player = activity.player;
                if (player != null) {
                    // The bar's progress is passed to seekTo as the position, which ExoPlayer
                    // takes in milliseconds; a null seekBar seeks to 0.
                    player.seekTo(seekBar != null ? seekBar.getProgress() : 0L);
                }
                activity.paused = false;
                break;
            }
            default:
                return;
        }
    }
}
