/*
 * Holds one face row. It finds the face image and selected badge once at creation and keeps the
 * owning adapter, whose callback the row's click listener reaches.
 */
package app.rallelor;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.R;

public final class FaceViewHolder extends RecyclerView.ViewHolder {
    public final FaceAdapter adapter;
    public final ImageView image;
    public final ImageView selectedBadge;

    public FaceViewHolder(FaceAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View findViewById = view.findViewById(R.id.faceImage);
        this.image = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.selectedBadge);
        this.selectedBadge = (ImageView) findViewById2;
    }
}
