/*
 * One click listener class serves both adapters: kind 0 reports a tapped face, and any other kind
 * moves the effect selection. What first, second and third hold depends on kind, and each adapter
 * passes them in the order its branch reads.
 */
package app.rallelor;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ItemClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FaceSelectionListener faceSelectionListener = ((FaceAdapter) this.first).callback;
                Integer valueOf = Integer.valueOf(((FaceViewHolder) this.third).getAdapterPosition());
                faceSelectionListener.invoke((DetectedFace) this.second, valueOf);
                return;
            default:
                int adapterPosition = ((EffectViewHolder) this.first).getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, so a click on a row with no current position is
                // ignored.
                if (adapterPosition != -1) {
                    EffectAdapter effectAdapter = (EffectAdapter) this.second;
                    int i = effectAdapter.selectedIndex;
                    // selectedIndex changes before both notifications so each rebinding sees the
                    // new index. For example, with row 2 selected, tapping row 5 rebinds rows 2
                    // and 5.
                    effectAdapter.selectedIndex = adapterPosition;
                    effectAdapter.notifyItemChanged(i);
                    effectAdapter.notifyItemChanged(adapterPosition);
                    Integer valueOf2 = Integer.valueOf(adapterPosition);
                    EffectStyleItem effectStyleItem = (EffectStyleItem) this.third;
                    effectAdapter.callback.invoke(effectStyleItem, valueOf2);
                    return;
                }
                return;
        }
    }
}
