package com.torroro.rag.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;
import bindings.ActivityPersonalCenterBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;
import views.ViewBindings;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AudioDialog extends BottomSheetDialogFragment {
    // 0: text with three buttons, 1: item list with two actions
    public final int variant;
    public Object binding;
    public final Object data;
    public final Object listener;
    public Object extra;

    public AudioDialog(List list, DialogRef dialogRef, DialogRef otherRef) {
        this.variant = 1;
        this.data = list;
        this.listener = dialogRef;
        this.extra = otherRef;
    }

    public AudioDialog(String text, DialogListener dialogListener) {
        this.variant = 0;
        this.binding = new RechargeDialog$1();
        this.data = text;
        this.listener = dialogListener;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        switch (this.variant) {
            case 0: {
                View inflate = layoutInflater.inflate(2131624079, viewGroup, false);
                int id = 2131428630;
                AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildView(2131428630, inflate);
                if (firstButton != null) {
                    id = 2131428631;
                    AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildView(2131428631, inflate);
                    if (secondButton != null) {
                        id = 2131428632;
                        AppCompatButton thirdButton = (AppCompatButton) ViewBindings.findChildView(2131428632, inflate);
                        if (thirdButton != null) {
                            id = 2131428633;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildView(2131428633, inflate);
                            if (titleText != null) {
                                this.extra = new ActivityPersonalCenterBinding((ConstraintLayout) inflate, firstButton, secondButton, thirdButton, titleText, 12);
                                return inflate;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
            default: {
                View inflate = layoutInflater.inflate(2131624068, viewGroup, false);
                int id = 2131427447;
                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildView(2131427447, inflate);
                if (actionButton != null) {
                    id = 2131427448;
                    AppCompatTextView contentText = (AppCompatTextView) ViewBindings.findChildView(2131427448, inflate);
                    if (contentText != null) {
                        id = 2131427449;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildView(2131427449, inflate);
                        if (recyclerView != null) {
                            id = 2131427450;
                            if (((AppCompatTextView) ViewBindings.findChildView(2131427450, inflate)) != null) {
                                this.binding = new com.google.firebase.messaging.s_2((LinearLayout) inflate, actionButton, contentText, recyclerView, 20);
                                return inflate;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        switch (this.variant) {
            case 0:
                super.onDestroyView();
                this.extra = null;
                return;
            default:
                super.onDestroyView();
                this.binding = null;
                return;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        switch (this.variant) {
            case 0:
                ((AppCompatTextView) ((ActivityPersonalCenterBinding) this.extra).titleText).setText((String) this.data);
                RxView.clicks((AppCompatButton) ((ActivityPersonalCenterBinding) this.extra).secondButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new MemberClickConsumer(this, 0)).isDisposed();
                RxView.clicks((AppCompatButton) ((ActivityPersonalCenterBinding) this.extra).thirdButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new MemberClickConsumer(this, 1)).isDisposed();
                RxView.clicks((AppCompatButton) ((ActivityPersonalCenterBinding) this.extra).firstButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new MemberClickConsumer(this, 2)).isDisposed();
                return;
            default:
                List list = (List) this.data;
                ItemAdapter itemAdapter = new ItemAdapter(list, this, 0);
                RecyclerView recyclerView = (RecyclerView) ((com.google.firebase.messaging.s_2) this.binding).e;
                recyclerView.setLayoutManager(new LinearLayoutManager(((LinearLayout) ((com.google.firebase.messaging.s_2) this.binding).b).getContext(), 1, false));
                ((RecyclerView) ((com.google.firebase.messaging.s_2) this.binding).e).setAdapter(itemAdapter);
                RxView.clicks((AppCompatTextView) ((com.google.firebase.messaging.s_2) this.binding).d).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new AudioDownloadClickConsumer(this, 0)).isDisposed();
                RxView.clicks((AppCompatButton) ((com.google.firebase.messaging.s_2) this.binding).c).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new AudioDownloadClickConsumer(this, 1)).isDisposed();
                return;
        }
    }
}
