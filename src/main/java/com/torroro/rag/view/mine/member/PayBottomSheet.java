package com.torroro.rag.view.mine.member;

import bindings.ActivityPersonalCenterBinding;

import callbacks.DialogDismissListener;

import lang.Checks;
import lang.ClassRefs;
import lang.KotlinClassRef;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.torroro.rag.model.bean.HttpBeanProduct;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.messaging.s_2;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import app.media3.MediaUtils;
import models.MemberViewModel;
import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;
import providers.ProviderFactory;
import app.tools.ExportActionConsumer;
import app.tools.UiStateObserver;

/**
 * Pay state lives in MemberViewModel rather than on the button directly. viewModel is null until
 * onViewCreated runs.
 */
public final class PayBottomSheet extends BottomSheetDialogFragment {
    public final HttpBeanProduct product;
    public MemberViewModel viewModel;
    public ActivityPersonalCenterBinding binding;

    public PayBottomSheet(HttpBeanProduct product) {
        this.product = product;
    }

    /**
     * Requires onViewCreated to have run first, because viewModel is assigned there.
     */
    public final void pay(int settingId, int to) {
        // Both flags are updated before the order request is sent, so the state is in place before
        // any response arrives.
        this.viewModel.payEnabled.f(false);
        this.viewModel.paying.f(true);
        RequestParams params = new RequestParams();
        // put takes the value first and the key name second.
        params.put(settingId,"settingId");
        params.put(to,"payType");
        AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.createOrder(params.build()), new DialogDismissListener(to, 4, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ActivityPersonalCenterBinding.inflate(inflater, container);
        return (ConstraintLayout) this.binding.root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view. Later access to binding throws a NullPointerException.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((AppCompatTextView)this.binding.priceText).setText(this.product.getSellPrice());
        ((AppCompatTextView)this.binding.titleText).setText(this.product.getTitle());
        FragmentActivity vModelStore = this.requireActivity();
        Checks.checkNotNull(vModelStore, "owner");
        ViewModelStore store = vModelStore.getViewModelStore();
        ViewModelProvider.Factory factory = vModelStore.getDefaultViewModelProviderFactory();
        CreationExtras defaultCreationExtras = vModelStore.getDefaultViewModelCreationExtras();
        Checks.checkNotNull(store, "store");
        Checks.checkNotNull(factory, "factory");
        // Same construction as in MemberFragment. Under the same activity this yields the same
        // MemberViewModel instance, so pay state is shared with other screens using it.
        s_2 vm = ProviderFactory.create(defaultCreationExtras, "defaultCreationExtras", store, factory, defaultCreationExtras);
        KotlinClassRef kClass = ClassRefs.kotlinClass(MemberViewModel.class);
        String canonicalName = MediaUtils.getKotlinClassName(kClass);
        // A class with no canonical name cannot form the default key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            this.viewModel = (MemberViewModel)vm.r(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
            // Observed with the view lifecycle owner, so the observer ends when the sheet's view
            // is destroyed.
            this.viewModel.payEnabled.observe(this.getViewLifecycleOwner(), new UiStateObserver(this, 4));
            
            // Clicks are throttled to one per second. Mode 1 makes the mapper read this sheet's
            // radio button.
            RxView.clicks((AppCompatButton) this.binding.payButton)
            // 设置防抖时间（1秒内只响应一次事件）
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .map(new CheckedToIntFunction(this, 1))
            .subscribe(new ExportActionConsumer(this, 13))
            .isDisposed();
        }
    }
}
