/*
 * Builds member product cards: onCreateViewHolder inflates a layout, checks its three required
 * children in order and wraps them in an ItemMemberProductBinding held by a ViewHolder.
 */
package com.torroro.rag.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.databinding.ItemMemberProductBinding;

public class MemberProductAdapter extends RecyclerView.Adapter {

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated unattached; the parent only supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131624039, parent, false);
        // Set to each ID just before its lookup, so the exception below names the first missing
        // child and the later lookups are skipped.
        int missingId = 2131427869;
        ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131427869);
        if (layout != null) {
            missingId = 2131427870;
            AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131427870);
            if (firstText != null) {
                missingId = 2131427871;
                AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131427871);
                if (secondText != null) {
                    // The root is cast to CardView, so the layout's root element must be one; the
                    // constraint layout and both texts go into the binding in lookup order.
                    ItemMemberProductBinding binding = new ItemMemberProductBinding((CardView) view, layout,
                            firstText, secondText);
                    return new ViewHolder(binding);
                }
            }
        }
        // The resource name of the missing ID becomes part of the NullPointerException message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppCompatTextView appCompatTextView = ((ViewHolder) holder).binding.titleText;
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    /**
     * itemView is the binding's root card, so the holder and its binding always refer to the same
     * view tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ItemMemberProductBinding binding;

        public ViewHolder(@NonNull ItemMemberProductBinding binding) {
            super(binding.rootCardView);
            this.binding = binding;
        }
    }

}
