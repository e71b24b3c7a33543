/*
 * Holds one color swatch for the style sheet's adapter: the card painted with the color, the
 * selection view whose clicks go to a ClickDispatcher carrying this holder, and the color value
 * last bound.
 */
package app.subtitle2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.download.list.ClickDispatcher;

import com.torroro.rag.R;

public final class ColorViewHolder extends RecyclerView.ViewHolder
{  
    public final View selectView;
    public final CardView card;
    public final SubtitleEditAdapter adapter;
    public int colorValue;

    public ColorViewHolder(SubtitleEditAdapter adapter, View root)
    {
        super(root);
        this.adapter =adapter;
        card = root.findViewById(R.id.color_card);
        selectView = root.findViewById(R.id.selected);
        selectView.setOnClickListener(new ClickDispatcher(this, 12));
    }

}
