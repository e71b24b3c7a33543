/*
 * Fills each grid cell with a wallpaper thumbnail and gives the cell a tap handler for that
 * wallpaper. The caller fills items and must notify the adapter after changing it.
 */
package app.download.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torroro.rag.R;
import com.torroro.rag.model.bean.HttpBeanGalleryItem;
import com.torroro.rag.view.material.ItemHolder;

import java.util.ArrayList;

import databinding.ColorPickerBinding;

/**
 * The Material tab's wallpaper grid; a tap opens the wallpaper's details (ClickDispatcher 20).
 */
public final class GalleryAdapter extends RecyclerView.Adapter {
    public final int kind;
    /**
     * Holds HttpBeanGalleryItem entries, in display order.
     */
    public final ArrayList items = new ArrayList();

    public GalleryAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new ItemHolder(new ColorPickerBinding(view, view.findViewById(R.id.item_gallery_image)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        HttpBeanGalleryItem item = (HttpBeanGalleryItem) items.get(position);
        ImageView image = (ImageView) holder.binding.image;
        // Only the small image (urlMin) is loaded into the cell; the full url goes to the tap
        // handler.
        Glide.with(image).load(item.getUrlMin()).into(image);
        // A new listener is set on every bind, so a recycled cell never keeps the previous
        // wallpaper's url.
        holder.itemView.setOnClickListener(new ClickDispatcher(item.getUrl(), 20));
    }
}
