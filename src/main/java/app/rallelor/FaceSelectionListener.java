/*
 * Handles taps from two lists on the mosaic screen, with mode deciding how the tapped item is
 * read. In mode 0 a DetectedFace moves between the activity's recognizedFaces and knownFaces
 * lists. The adapter then gets a fresh combined list and the video is reloaded. In any other mode
 * an EffectStyleItem's effect type becomes the activity's mosaicType, and the video is reloaded
 * only if a player exists and is paused.
 */
package app.rallelor;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.media3.exoplayer.ExoPlayer;
import com.torroro.rag.view.rallelor.RalleLorActivity;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Handles taps on a detected face (mode 0) or on an effect style (other modes). */
public final class FaceSelectionListener implements Function2 {
    public final int mode;
    public final RalleLorActivity activity;

    public FaceSelectionListener(RalleLorActivity ralleLorActivity, int mode) {
        this.mode = mode;
        this.activity = ralleLorActivity;
    }

    @Override
    public final Object invoke(Object item, Object position) {
        Unit unit = Unit.INSTANCE;
        RalleLorActivity ralleLorActivity = this.activity;
        switch (mode) {
            case 0: {
                DetectedFace detectedFaceItem = (DetectedFace) item;
                ((Integer) position).getClass();
                int i = RalleLorActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(detectedFaceItem, "item");
                boolean selected = detectedFaceItem.selected;
                ArrayList knownFaces = ralleLorActivity.knownFaces;
                ArrayList recognizedFaces = ralleLorActivity.recognizedFaces;
                // A selected face leaves recognizedFaces, and an unselected copy joins knownFaces;
                // an unselected face goes the other way. ArrayList.remove matches by equals, and
                // each list receives a copy rather than the tapped object.
                if (selected) {
                    recognizedFaces.remove(detectedFaceItem);
                    // faceCount grows on every tap in either direction and is passed as copyWith's
                    // second argument. Each new copy therefore gets a higher value than any
                    // earlier one.
                    int count = ralleLorActivity.faceCount + 1;
                    ralleLorActivity.faceCount = count;
                    knownFaces.add(DetectedFace.copyWith(detectedFaceItem, count, false));
                } else {
                    knownFaces.remove(detectedFaceItem);
                    int count = ralleLorActivity.faceCount + 1;
                    ralleLorActivity.faceCount = count;
                    recognizedFaces.add(DetectedFace.copyWith(detectedFaceItem, count, true));
                }
                // A new list object is built on every tap, recognized faces first, so submitList
                // is never handed the list it already holds.
                ArrayList combined = new ArrayList();
                combined.addAll(recognizedFaces);
                combined.addAll(knownFaces);
                ListAdapter listAdapter = ralleLorActivity.faceAdapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("faceAdapter");
                    throw null;
                }
                listAdapter.submitList(combined);
                RecyclerView.Adapter adapter = ralleLorActivity.faceAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("faceAdapter");
                    throw null;
                }
                // Forces every row to rebind, on top of whatever diff submitList computes.
                adapter.notifyDataSetChanged();
                ralleLorActivity.loadVideo();
                return unit;
            }
            default: {
                EffectStyleItem effectStyleItem = (EffectStyleItem) item;
                ((Integer) position).getClass();
                int i = RalleLorActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(effectStyleItem, "item");
                ralleLorActivity.mosaicType = effectStyleItem.effectType;
                ExoPlayer player = ralleLorActivity.player;
                if (player != null && !player.isPlaying()) {
                    ralleLorActivity.loadVideo();
                    return unit;
                }
                return unit;
            }
        }
    }
}
