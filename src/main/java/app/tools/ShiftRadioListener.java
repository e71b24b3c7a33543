/*
 * Changes the preview playback speed on the shift screen as soon as a speed button is picked,
 * reading the same button tag that ExportActionConsumer kind 4 later sends for export.
 */
package app.tools;

import com.google.android.exoplayer2.PlaybackParameters;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torroro.rag.view.home.VideoShiftActivity;

public final class ShiftRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final VideoShiftActivity activity;

    public ShiftRadioListener(VideoShiftActivity videoShiftActivity) {
        this.activity = videoShiftActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        VideoShiftActivity videoShiftActivity = this.activity;
        // A checked id of -1 means the group was cleared; the current speed is then kept.
        if (checkedId != -1) {
            // The checked button's tag holds the preview speed
            float parseFloat = Float.parseFloat(((RadioButton) videoShiftActivity.binding.root.findViewById(checkedId)).getTag().toString());
            // Pitch stays at 1.0, so only the speed changes, e.g. a tag of "0.5" plays the preview
            // at half speed.
            PlaybackParameters params = new PlaybackParameters(parseFloat, 1.0f);
            videoShiftActivity.player.setPlaybackParameters(params);
            return;
        }
        int unset = VideoShiftActivity.UNSET;
    }
}
