/*
 * List adapter for detected faces. It diffs submitted lists with SubtitleDiffCallback(1) and binds
 * each DetectedFace's bitmap, plus a badge shown only when the face is selected. Row clicks go
 * through a face-kind ItemClickListener to callback.
 */
package app.rallelor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.subtitle.SubtitleDiffCallback;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.R;

public final class FaceAdapter extends ListAdapter {
    public final FaceSelectionListener callback;

    public FaceAdapter(FaceSelectionListener faceSelectionListener) {
        super(new SubtitleDiffCallback(1));
        this.callback = faceSelectionListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FaceViewHolder faceViewHolder = (FaceViewHolder) viewHolder;
        // Items come from getCurrentList, so a submitted list must hold only DetectedFace objects
        // or this cast fails.
        Object item = getCurrentList().get(i);
        DetectedFace detectedFace = (DetectedFace) item;
        faceViewHolder.image.setImageBitmap(detectedFace.faceBitmap);
        if (detectedFace.selected) {
            faceViewHolder.selectedBadge.setVisibility(0);
        } else {
            faceViewHolder.selectedBadge.setVisibility(8);
        }
        // The arguments are adapter, face and holder, in the order the face branch of
        // ItemClickListener reads them.
        faceViewHolder.itemView.setOnClickListener(new ItemClickListener(faceViewHolder.adapter, detectedFace, faceViewHolder, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_face_selection, viewGroup, false);
        return new FaceViewHolder(this, inflate);
    }
}
