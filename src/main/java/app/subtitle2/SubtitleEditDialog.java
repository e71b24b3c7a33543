/*
 * A bottom sheet for editing one subtitle's start and end times, each split into hour, minute,
 * second and millisecond fields. The constructor inflates the layout, fails fast if a required
 * view is absent, and registers the dialog as text watcher on all eight fields. Every edit first
 * clamps the minute and second fields. Only when nothing was clamped does it parse both times,
 * check them against the video duration captured at construction, and seek the player to the
 * start. Dismissing seeks to selectedEvent's end time whenever selectedEvent is set.
 */
package app.subtitle2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.download.list.ClickDispatcher;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.SubtitleTimeDialogBinding;

import app.logging.Logger2;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Locale;

public final class SubtitleEditDialog extends BottomSheetDialog implements TextWatcher {
    public final EditSubtitleActivity activity;
    public final SubtitleTimeDialogBinding binding;
    public final long durationMs;
    public SubtitleLine selectedEvent;
    /**
     * This flag guards afterTextChanged against the nested calls that its own setText calls set
     * off.
     */
    public boolean updating;

    public SubtitleEditDialog(com.torroro.rag.view.subtitle.edit.EditSubtitleActivity editSubtitleActivity, android.content.Context context) {
        super(context, 2132148526);
        this.updating = false;
        this.activity = editSubtitleActivity;
        // The duration is read once here, so later changes to durationSeconds never reach this
        // dialog. A duration of 12.5 seconds gives 12500 ms.
        this.durationMs = (long) (editSubtitleActivity.durationSeconds * 1000.0d);
        View viewInflate = getLayoutInflater().inflate(2131624075, (ViewGroup) null, false);
        int missingId;
        // Each view is looked up in turn. The first one found missing records its id and ends in
        // the NullPointerException below.
        EditText editText = (EditText) ViewBindings.findChildViewById(viewInflate, 2131428846);
        if (editText != null) {
            EditText editText2 = (EditText) ViewBindings.findChildViewById(viewInflate, 2131428847);
            if (editText2 != null) {
                EditText editText3 = (EditText) ViewBindings.findChildViewById(viewInflate, 2131428848);
                if (editText3 != null) {
                    EditText editText4 = (EditText) ViewBindings.findChildViewById(viewInflate, 2131428849);
                    if (editText4 != null) {
                        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, 2131428850);
                        if (textView != null) {
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131428851);
                            if (linearLayout != null) {
                                EditText editText5 = (EditText) ViewBindings.findChildViewById(viewInflate, 2131428852);
                                if (editText5 != null) {
                                    EditText editText6 = (EditText) ViewBindings.findChildViewById(viewInflate, 2131428853);
                                    if (editText6 != null) {
                                        EditText editText7 = (EditText) ViewBindings.findChildViewById(viewInflate, 2131428854);
                                        if (editText7 != null) {
                                            EditText editText8 = (EditText) ViewBindings.findChildViewById(viewInflate, 2131428855);
                                            if (editText8 != null) {
                                                ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                                                this.binding = new SubtitleTimeDialogBinding(constraintLayout, editText, editText2, editText3, editText4, textView, editText5, editText6, editText7, editText8);
                                                setContentView(constraintLayout);
                                                // The dim is kept light so the video behind the
                                                // sheet stays visible.
                                                getWindow().setDimAmount(0.1f);
                                                // Clicks on the TextView go to a ClickDispatcher of
                                                // type 11 that holds this dialog.
                                                textView.setOnClickListener(new ClickDispatcher(this, 11));
                                                // All eight EditTexts share this one watcher, so a
                                                // change in any field reruns the whole check.
                                                editText5.addTextChangedListener(this);
                                                editText6.addTextChangedListener(this);
                                                editText8.addTextChangedListener(this);
                                                editText7.addTextChangedListener(this);
                                                editText.addTextChangedListener(this);
                                                editText2.addTextChangedListener(this);
                                                editText4.addTextChangedListener(this);
                                                editText3.addTextChangedListener(this);
                                                Logger2.log("\u89c6\u9891\u65f6\u957f\uff1a " + this.durationMs);
                                                return;
                                            }
                                            missingId = 2131428855;
                                        } else {
                                            missingId = 2131428854;
                                        }
                                    } else {
                                        missingId = 2131428853;
                                    }
                                } else {
                                    missingId = 2131428852;
                                }
                            } else {
                                missingId = 2131428851;
                            }
                        } else {
                            missingId = 2131428850;
                        }
                    } else {
                        missingId = 2131428849;
                    }
                } else {
                    missingId = 2131428848;
                }
            } else {
                missingId = 2131428847;
            }
        } else {
            missingId = 2131428846;
        }
        // getResourceName turns the id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    /**
     * Returns true only when it rewrote the field. A value above 59 becomes 59, with the cursor
     * moved to the end. Text that is not an integer becomes 00. Empty text and values up to 59 are
     * left alone and return false, and that includes a negative value such as -5.
     */
    public static boolean clampSeconds(EditText editText) {
        String value = editText.getText().toString().trim();
        if (value.isEmpty()) {
            return false;
        }
        try {
            if (Integer.parseInt(value) > 59) {
                editText.setText(String.format(Locale.US, "%02d", 59));
                editText.setSelection(editText.getText().length());
                return true;
            }
        } catch (NumberFormatException e) {
            // Unlike the 59 case, this path does not move the cursor.
            editText.setText(String.format(Locale.US, "%02d", 0));
            return true;
        }
        return false;
    }

    /**
     * Sums the four fields into milliseconds. For example, 1 h, 02 min, 03 s and 450 ms give
     * 3600000 + 120000 + 3000 + 450 = 3723450. No field is range-checked here, so a millisecond
     * entry of 1500 simply adds 1.5 s.
     */
    public static long parseTimestamp(TextView hourView, TextView minuteView, TextView secondView, TextView millisView) {
        return parseSeconds(secondView.getText().toString()) * 1000 + (parseSeconds(minuteView.getText().toString()) * 60000) + (parseSeconds(hourView.getText().toString()) * 3600000) + parseSeconds(millisView.getText().toString());
    }

    /**
     * Parses any whole number after trimming. Null, blank or non-numeric text gives 0, so a bad
     * field counts as zero and does not fail.
     */
    public static long parseSeconds(String str) {
        if (str == null || str.trim().isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Splits milliseconds into the four fields, the reverse of parseTimestamp: 3723450 shows as 1,
     * 02, 03, 450. Hours are neither padded nor wrapped, so 90000000 ms shows 25.
     */
    public static void showTime(long timeMs, TextView hourView, TextView minuteView, TextView secondView, TextView millisView) {
        long hours = timeMs / 3600000;
        long minutes = timeMs / 60000 % 60;
        long seconds = timeMs / 1000 % 60;
        long millis = timeMs % 1000;
        Locale locale = Locale.US;
        hourView.setText(hours + "");
        minuteView.setText(String.format(locale, "%02d", Long.valueOf(minutes)));
        secondView.setText(String.format(locale, "%02d", Long.valueOf(seconds)));
        millisView.setText(String.format(locale, "%03d", Long.valueOf(millis)));
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Skip the changes made while clamping the fields
        if (this.updating) {
            return;
        }
        this.updating = true;
        try {
            // The non-short-circuit | makes every field get clamped, even after an earlier one
            // already changed.
            boolean clamped = clampSeconds((EditText) this.binding.startMinute) | clampSeconds((EditText) this.binding.endMinute);
            EditText startSecond = (EditText) this.binding.startSecond;
            boolean clamped2 = clamped | clampSeconds(startSecond);
            EditText endSecond = (EditText) this.binding.endSecond;
            boolean clamped3 = clamped2 | clampSeconds(endSecond);
            // The flag is cleared before the early return, so the watcher calls set off by
            // clamping were skipped but the next user edit runs in full. After a clamp, the range
            // check and seek wait for that next edit.
            this.updating = false;
            if (clamped3) {
                return;
            }
            long start = parseTimestamp((EditText) this.binding.startHour, (EditText) this.binding.startMinute, startSecond, (EditText) this.binding.startMillis);
            long end = parseTimestamp((EditText) this.binding.endHour, (EditText) this.binding.endMinute, endSecond, (EditText) this.binding.endMillis);
            long duration = this.durationMs;
            // Both times must lie within durationMs. When durationMs is 0, any non-zero time fails
            // here and only the toast is shown.
            if (start <= duration && end <= duration) {
                ExoPlayer player = this.activity.player;
                if (player != null) {
                    player.seekTo(start);
                }
                // The time view shows the start time, matching the seek.
                this.activity.totalTimeView.setText(EditSubtitleActivity.formatTime(start));
                return;
            }
            Toast.makeText(getContext(), "\u5b57\u5e55\u65f6\u95f4\u4e0d\u80fd\u8d85\u8fc7\u89c6\u9891\u65f6\u957f", Toast.LENGTH_SHORT).show();
        } catch (Throwable th) {
            // The flag is reset on any throw, so later edits are not ignored for good.
            this.updating = false;
            throw th;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public final void dismiss() {
        // The sheet closes first, then the player is moved to the end of the selected event and
        // the time view follows it.
        super.dismiss();
        if (this.selectedEvent != null) {
            this.activity.player.seekTo(this.selectedEvent.endTime);
            this.activity.totalTimeView.setText(EditSubtitleActivity.formatTime(this.selectedEvent.endTime));
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
