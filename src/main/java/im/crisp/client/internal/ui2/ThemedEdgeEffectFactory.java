package im.crisp.client.internal.ui2;

import android.content.Context;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView}'s edge effect factory setting a custom color for the effect
 */
public final class ThemedEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    private final int color;

    /**
     * Initializes a new instance of {@link ThemedEdgeEffectFactory}
     *
     * @param context the context this effect is used in
     */
    public ThemedEdgeEffectFactory(Context context) {
        // The color is resolved once, here, so a theme change made after construction does not
        // reach effects created later.
        this.color = ChatConfig.current.getThemeColor().getRegular(context);
    }

    @Override
    public EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
        // Every direction gets the same colored effect.
        EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
        edgeEffect.setColor(this.color);
        return edgeEffect;
    }
}
