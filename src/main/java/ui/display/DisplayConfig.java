/*
 * Reads display settings once from the context: a boolean flag and three colors looked up by theme
 * attribute id, with defaults of false and 0, plus the screen density.
 */
package ui.display;

import android.content.Context;

import app.media2.AppInitStore;

import theme.ViewBindings;

public final class DisplayConfig {

    /**
     * Math.round of 5.1000000000000005 gives 5.
     */
    public static final int ROUNDED_RATIO = (int) Math.round(5.1000000000000005);
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public DisplayConfig(final Context context) {
        final boolean isEnabled = AppInitStore.resolveBoolean(context, 2130969130, false);
        final int overlay = ViewBindings.getColor(context, 2130969129, 0);
        final int accent = ViewBindings.getColor(context, 2130969128, 0);
        final int surface = ViewBindings.getColor(context, 2130968931, 0);
        // Density comes from the context's resources rather than the theme.
        final float displayDensity = context.getResources().getDisplayMetrics().density;
        enabled = isEnabled;
        overlayColor = overlay;
        accentColor = accent;
        surfaceColor = surface;
        density = displayDensity;
    }
}
