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
import views.ViewBindings;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SubtitleDialog extends BottomSheetDialogFragment {
    public com.google.firebase.messaging.g_2 binding;
    public final DialogRef callback;
    public final List subtitles;

    public SubtitleDialog(List list, DialogRef dialogRef) {
        this.subtitles = list;
        this.callback = dialogRef;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131624081, viewGroup, false);
        int i = 2131428795;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildView(2131428795, inflate);
        if (appCompatButton != null) {
            i = 2131428796;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildView(2131428796, inflate);
            if (recyclerView != null) {
                i = 2131428797;
                if (((AppCompatTextView) ViewBindings.findChildView(2131428797, inflate)) != null) {
                    i = 2131428798;
                    if (((AppCompatTextView) ViewBindings.findChildView(2131428798, inflate)) != null) {
                        this.binding = new com.google.firebase.messaging.g_2((ConstraintLayout) inflate, appCompatButton, recyclerView, 14);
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
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ItemAdapter itemAdapter = new ItemAdapter(this.subtitles, this, 2);
        RecyclerView recyclerView = (RecyclerView) this.binding.d;
        recyclerView.setLayoutManager(new LinearLayoutManager(((ConstraintLayout) this.binding.b).getContext(), 1, false));
        ((RecyclerView) this.binding.d).setAdapter(itemAdapter);
        RxView.clicks((AppCompatButton) this.binding.c).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ExportActionConsumer(this, 8)).isDisposed();
    }
}
