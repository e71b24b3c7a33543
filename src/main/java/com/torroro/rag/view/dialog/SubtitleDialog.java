/*
 * Shows a bottom sheet that lists subtitle entries through ItemAdapter, with a close button.
 * MenuClickConsumer opens it with the analysis result's subtitle list. onCreateView binds the
 * views, onViewCreated attaches the list and a throttled close handler, and onDestroyView drops
 * the binding.
 */
package com.torroro.rag.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;
import app.tools.ExportActionConsumer;
import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.DialogSubtitleBinding;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SubtitleDialog extends BottomSheetDialogFragment {
    public DialogSubtitleBinding binding;
    /**
     * Non-null only when the sheet was opened with a DialogRef; onViewCreated checks only this
     * field to decide whether to stay open.
     */
    public final DialogRef callback;
    public final List subtitles;

    /**
     * Resolves to the list and ref constructor with both values null.
     */
    public SubtitleDialog() {
        this(null, null);
    }

    public SubtitleDialog(List list, DialogRef dialogRef) {
        this.subtitles = list;
        this.callback = dialogRef;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131624081, viewGroup, false);
        // i names the pending lookup so the exception reports the first view that is missing. Both
        // text views must be present, though the binding keeps only the button and the list.
        int i = 2131428795;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131428795);
        if (appCompatButton != null) {
            i = 2131428796;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131428796);
            if (recyclerView != null) {
                i = 2131428797;
                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428797)) != null) {
                    i = 2131428798;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428798)) != null) {
                        this.binding = new DialogSubtitleBinding((ConstraintLayout) inflate, appCompatButton, recyclerView);
                        return inflate;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed views are not held.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Recreated by the fragment manager (as on a rotation), the list has nothing to show and
        // closes at once; it opens again from the format dialog that comes back.
        if (this.callback == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Uses ItemAdapter mode 2, with this sheet passed along.
        ItemAdapter itemAdapter = new ItemAdapter(this.subtitles, this, 2);
        RecyclerView recyclerView = this.binding.subtitleList;
        // Orientation 1 is vertical and not reversed, using the root view's context.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.binding.rootView.getContext(), 1, false));
        this.binding.subtitleList.setAdapter(itemAdapter);
        // One close click per 1000 ms is passed to ExportActionConsumer with code 8.
        RxView.clicks(this.binding.closeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ExportActionConsumer(this, 8)).isDisposed();
    }
}
