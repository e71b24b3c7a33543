/*
 * Adds a fixed gap between neighbouring items of a linear RecyclerView, with none before the first
 * item or after the last. The gap is given in dp and converted to pixels once at construction.
 * getItemOffsets then puts it on the leading side of every item except the first and on the
 * trailing side of every item except the last. For right-to-left horizontal layouts, left and
 * right are swapped.
 */
package im.crisp.client.internal.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.internal.display.DisplayUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int spacing;

    public SpacingItemDecoration(@NonNull final Context context,
                                 final int orientation,
                                 int spacing) {
        this.orientation = orientation;
        // Stored in pixels, so the dp value only needs converting once.
        this.spacing = DisplayUtils.dpToPx(context, spacing);
    }

    @Override
    public void getItemOffsets(
            @NonNull final Rect outRect,
            @NonNull final View view,
            @NonNull final RecyclerView parent,
            @NonNull final RecyclerView.State state
    ) {
        // Position of this child in the adapter.
        final int position = parent.getChildLayoutPosition(view);
        // The adapter must be attached, since its count decides which item is last.
        final int itemCount = parent.getAdapter().getItemCount();

        final boolean isFirst = position == 0;
        // Neighbouring items each add spacing, so the visible gap is twice the value: 8 dp gives
        // 16 dp between items. A single item is both first and last and gets no offset.
        final boolean isLast = position == itemCount - 1;
        final boolean isRtl = DisplayUtils.isRtl(view.getContext());

        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = isFirst ? 0 : spacing;
            outRect.bottom = isLast ? 0 : spacing;
        } else { // LinearLayoutManager.HORIZONTAL
            outRect.top = 0;
            outRect.bottom = 0;

            if (isRtl) {
                outRect.right = isFirst ? 0 : spacing;
                outRect.left = isLast ? 0 : spacing;
            } else {
                outRect.left = isFirst ? 0 : spacing;
                outRect.right = isLast ? 0 : spacing;
            }
        }
    }
}
