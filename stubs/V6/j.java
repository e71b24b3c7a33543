// Stand-in for the shrunk com.jaredrummler.android.colorpicker.ColorPickerDialog (V6.j) as the copy of its
// transparency slider in app.rallelor.SeekBarListener sees it: the library's own fields (transparencyPercText,
// adapter.colors, shadesLayout, color) are package-private, so the copy reads these instead.
package V6;

import android.widget.LinearLayout;
import android.widget.TextView;

public class j {
    /** transparencyPercText */
    public TextView M;
    /** adapter (ColorPaletteAdapter) */
    public Palette J = new Palette();
    /** shadesLayout */
    public LinearLayout K;
    /** color */
    public int F;

    /** ColorPaletteAdapter: colors and notifyDataSetChanged. */
    public static class Palette {
        public int[] b = new int[0];

        public void notifyDataSetChanged() {
        }
    }
}
