/*
 * Bottom sheet for one discounted product, hosted by a VipDiscountsActivity, that shows the price
 * and title and creates a pay order. The product is kept as JSON in the arguments and restored in
 * onCreate after recreation, and the host is taken in onAttach when the constructor did not supply
 * it. Throttled button clicks are mapped through CheckedToIntFunction mode 0 to 1 or 0 from the
 * radio button and passed to an ExportActionConsumer. Unlike the pay sheet, pay disables the
 * button itself and does not use a view model.
 */
package com.torroro.rag.view.mine.member;

import com.torroro.rag.databinding.DialogPayBinding;


import callbacks.DialogDismissListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.rag.model.bean.HttpBeanProduct;
import com.google.gson.Gson;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;
import app.tools.ExportActionConsumer;

public final class ProductBottomSheet extends BottomSheetDialogFragment {
    public HttpBeanProduct product;
    public VipDiscountsActivity activity;
    public DialogPayBinding binding;

    // The fragment manager recreates the sheet through this constructor; onCreate takes the product
    // back from the arguments, and onAttach takes the host activity.
    public ProductBottomSheet() {
    }

    /**
     * Writes the product into the arguments as JSON so that a recreated sheet can rebuild it.
     */
    public ProductBottomSheet(HttpBeanProduct product, VipDiscountsActivity activity) {
        this.product = product;
        this.activity = activity;
        Bundle arguments = new Bundle();
        arguments.putString("product", new Gson().toJson(product));
        setArguments(arguments);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // After recreation the field is null, so the host is taken from the context; the cast
        // needs a VipDiscountsActivity.
        if (this.activity == null) {
            this.activity = (VipDiscountsActivity) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the product only when the constructor did not provide it.
        if (this.product == null) {
            this.product = new Gson().fromJson(requireArguments().getString("product"), HttpBeanProduct.class);
        }
    }

    /**
     * Disabling the button before the request blocks a second order while the first is pending.
     * The body carries settingId and the pay type, and the DialogDismissListener gets the same pay
     * type, mode 3 and this sheet. The binding must exist when this runs.
     */
    public final void pay(int settingId, int to) {
        ((AppCompatButton) this.binding.button).setEnabled(false);
        ((AppCompatButton) this.binding.button).setClickable(false);
        RequestParams params = new RequestParams();
        params.put(settingId, "settingId");
        params.put(to, "payType");
        AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.createPayOrder(params.buildBody()), new DialogDismissListener(to, 3, this));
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
        ((AppCompatTextView) this.binding.titleText).setText(this.product.getSellPrice());
        ((AppCompatTextView) this.binding.messageText).setText(this.product.getTitle());

        // Mode 0 must match this sheet's class, because CheckedToIntFunction casts the sheet on
        // that value.
        RxView.clicks((AppCompatButton) this.binding.button)
        // 设置防抖时间（1秒内只响应一次事件）
        .throttleFirst(1000, TimeUnit.MILLISECONDS)
        .map(new CheckedToIntFunction(this, 0)).subscribe(new ExportActionConsumer(this, 12))
        .isDisposed();
    }
}
