/*
 * Bottom sheet that shows one product's price and title and starts a pay order for it. The product
 * goes into the arguments as JSON, so a sheet recreated through the empty constructor can restore
 * it in onCreate. The button's throttled clicks are mapped through CheckedToIntFunction mode 1 to
 * 1 or 0 from the radio button and then passed to an ExportActionConsumer. pay switches the shared
 * MemberViewModel's flags before sending the createPayOrder request, whose result goes to a
 * DialogDismissListener.
 */
package com.torroro.rag.view.mine.member;

import com.torroro.rag.databinding.DialogPayBinding;
import com.torroro.rag.viewmodel.MemberViewModel;


import callbacks.DialogDismissListener;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torroro.rag.model.bean.HttpBeanProduct;
import com.google.gson.Gson;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;
import app.tools.ExportActionConsumer;
import app.tools.UiStateObserver;

public final class PayBottomSheet extends BottomSheetDialogFragment {
    public HttpBeanProduct product;
    public MemberViewModel viewModel;
    public DialogPayBinding binding;

    // The fragment manager recreates the sheet through this constructor; onCreate then takes the
    // product back from the arguments.
    public PayBottomSheet() {
    }

    /**
     * Keeps the product in the field and also writes it as JSON into the arguments, because only
     * the arguments survive recreation.
     */
    public PayBottomSheet(HttpBeanProduct product) {
        this.product = product;
        Bundle arguments = new Bundle();
        arguments.putString("product", new Gson().toJson(product));
        setArguments(arguments);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Deserializes the product only when the constructor did not set it; requireArguments
        // throws if the sheet was built without arguments.
        if (this.product == null) {
            this.product = new Gson().fromJson(requireArguments().getString("product"), HttpBeanProduct.class);
        }
    }

    /**
     * Sets payEnabled to false and paymentOrder to true before the request, so observers of the
     * shared view model update at once. The request body carries settingId and the pay type; the
     * listener receives the same pay type, mode 4 and this sheet. viewModel is assigned in
     * onViewCreated, so pay must not run before that.
     */
    public final void pay(int settingId, int to) {
        this.viewModel.payEnabled.setValue(false);
        this.viewModel.paymentOrder.setValue(true);
        RequestParams params = new RequestParams();
        params.put(settingId,"settingId");
        params.put(to,"payType");
        AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.createPayOrder(params.buildBody()), new DialogDismissListener(to, 4, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogPayBinding.inflate(inflater, container);
        return (ConstraintLayout) this.binding.rootLayout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((AppCompatTextView)this.binding.titleText).setText(this.product.getSellPrice());
        ((AppCompatTextView)this.binding.messageText).setText(this.product.getTitle());
        FragmentActivity vModelStore = this.requireActivity();
        {
            this.viewModel = new ViewModelProvider(vModelStore).get(MemberViewModel.class);
            // UiStateObserver mode 4 reacts to payEnabled for the lifetime of this sheet's view.
            this.viewModel.payEnabled.observe(this.getViewLifecycleOwner(), new UiStateObserver(this, 4));
            
            // Click path: throttle to one click per second, map to 1 or 0 from the radio button,
            // then hand the value to the consumer.
            RxView.clicks((AppCompatButton) this.binding.button)
            // 设置防抖时间（1秒内只响应一次事件）
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .map(new CheckedToIntFunction(this, 1))
            .subscribe(new ExportActionConsumer(this, 13))
            .isDisposed();
        }
    }
}
