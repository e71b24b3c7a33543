/*
 * Recycler adapter for effect choices. Each row shows the item's preview bitmap, or a fallback
 * image when there is none, plus its name and an indicator for the selected row. Row clicks go
 * through an ItemClickListener of the effect kind, which moves selectedIndex, rebinds the old and
 * new rows and passes the item and its position to callback.
 */
package app.rallelor;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.R;

import java.util.ArrayList;

public final class EffectAdapter extends RecyclerView.Adapter {
    /**
     * Index of the highlighted row. It starts at 0, so the first item shows as selected before any
     * click.
     */
    public int selectedIndex;
    public final FaceSelectionListener callback;
    public final ArrayList<EffectStyleItem> items;

    public EffectAdapter(FaceSelectionListener faceSelectionListener) {
        this.callback = faceSelectionListener;
        // Starts empty; getItemCount follows its size.
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EffectViewHolder effectViewHolder = (EffectViewHolder) viewHolder;
        EffectStyleItem effectStyleItem = this.items.get(i);
        boolean isSelected = i == this.selectedIndex;
        ImageView imageView = effectViewHolder.preview;
        Bitmap previewBitmap = effectStyleItem.previewBitmap;
        if (previewBitmap != null) {
            imageView.setImageBitmap(previewBitmap);
        } else {
            // fallback preview drawable
            imageView.setImageResource(2131230848);
        }
        TextView textView = effectViewHolder.label;
        textView.setText(effectStyleItem.name);
        // Visibility 0 and 8 are View.VISIBLE and View.GONE, so an unselected row reserves no
        // space for the indicator.
        effectViewHolder.indicator.setVisibility(isSelected ? 0 : 8);
        textView.setTextColor(isSelected ? -1 : -7829368);
        effectViewHolder.itemView.setOnClickListener(new ItemClickListener(effectViewHolder, effectViewHolder.adapter, effectStyleItem, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_effect_style, viewGroup, false);
        return new EffectViewHolder(this, inflate);
    }
}
