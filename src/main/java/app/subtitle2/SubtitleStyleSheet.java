/*
 * Bottom-sheet dialog that edits a SubtitleStyle live: slider and color picker changes are written
 * into editingStyle and posted on the default EventBus, so subscribers get each change as it
 * happens. Both styles must be assigned before any event arrives. Every dismiss posts
 * originalStyle, so subscribers finish on the kept values whether they were edited or not. The
 * color panel's cancel restores only the color and clears the adapter's highlighted swatch.
 */
package app.subtitle2;

import android.content.Context;
import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPickerView;

import org.greenrobot.eventbus.EventBus;

import com.torroro.rag.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;

public final class SubtitleStyleSheet extends BottomSheetDialog implements View.OnClickListener, ColorPickerView.OnColorChangedListener, Slider.OnChangeListener {

    public SubtitleStyle editingStyle;
    public SubtitleStyle originalStyle;
    public Slider slider;
    public View panel;
    public SubtitleEditAdapter adapter;
    public int[] colors;

    public SubtitleStyleSheet( Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void onValueChange(Slider source, float value, boolean fromUser) {
        // Slider values are truncated to int, so 18.7 gives size 18.
        if(source == slider){
            editingStyle.size = (int) value;
            EventBus.getDefault().post(editingStyle);
        }
    }

    @Override
    public final void onColorChanged(int color) {
        editingStyle.color = color;
        EventBus.getDefault().post(editingStyle);
    }

    @Override
    public final void dismiss(){
        super.dismiss();
        EventBus.getDefault().post(originalStyle);
    }

    @Override
    public final void onClick(View view) {
        if(view.getId() == R.id.done){
            // The copy must happen before dismiss, because dismiss posts originalStyle; reversing
            // the order would broadcast the old values.
            originalStyle.size = editingStyle.size;
            originalStyle.color = editingStyle.color;
            dismiss();
            return;
        }
        if(view.getId() == R.id.color_picker){
            panel.setVisibility( View.VISIBLE);
            return;
        }
        if(view.getId() == R.id.panel_cancel){
            panel.setVisibility(View.GONE);
            editingStyle.color = originalStyle.color;
            EventBus.getDefault().post(editingStyle);
            adapter.selectedIndex = -1;
            adapter.notifyDataSetChanged();
            return;
        }
        if(view.getId() == R.id.panel_done){
            panel.setVisibility(View.GONE);
            adapter.selectedIndex = -1;
            adapter.notifyDataSetChanged();
        }
    }
}
