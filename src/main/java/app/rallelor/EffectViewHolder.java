/*
 * Holds one effect row. It looks up the preview image, selection indicator and name label once
 * when created, and keeps the adapter so the row's click listener can update that adapter's
 * selection.
 */
package app.rallelor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.R;

public final class EffectViewHolder extends RecyclerView.ViewHolder {
    public final EffectAdapter adapter;
    public final ImageView preview;
    /**
     * Kept as a plain View because only its visibility is changed.
     */
    public final View indicator;
    public final TextView label;

    public EffectViewHolder(EffectAdapter effectAdapter, View view) {
        super(view);
        this.adapter = effectAdapter;
        View findViewById = view.findViewById(R.id.effectPreview);
        this.preview = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.selectionIndicator);
        this.indicator = findViewById2;
        View findViewById3 = view.findViewById(R.id.effectName);
        this.label = (TextView) findViewById3;
    }
}
