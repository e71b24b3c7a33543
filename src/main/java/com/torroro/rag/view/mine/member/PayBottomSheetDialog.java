/*
 * Bottom sheet that shows one product's sell price and title and, on a button press, asks the
 * server to create a pay order for it. The checkbox state picks the pay type that is sent. The
 * button is disabled before the request goes out, so further presses send nothing. The result goes
 * to an HttpResultCallback built from this dialog, the pay type and the value 1.
 */
package com.torroro.rag.view.mine.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroro.rag.databinding.DialogPayBinding;
import com.torroro.rag.model.bean.HttpBeanProduct;
import com.torroro.rag.view.mine.downloadhistory.HttpResultCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;

import body.ParamsBody;

import java.util.concurrent.TimeUnit;

import network.ApiClient;
import network.HttpManager;

import params.ParamsBuilder;

public class PayBottomSheetDialog extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    public final HttpBeanProduct product;

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is usable only while the view exists.
     */
    public DialogPayBinding binding;

    public final PayListener listener;

    public PayBottomSheetDialog(HttpBeanProduct product, PayListener listener) {
        this.product = product;
        this.listener = listener;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogPayBinding.inflate(inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        binding.titleText.setText(product.getSellPrice());
        binding.messageText.setText(product.getTitle());
        // Repeat presses within a second are dropped; map reads the checkbox at press time, so a
        // checked box sends pay type 3 and an unchecked one sends 0.
        RxView.clicks(binding.button)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .map(e -> binding.checkBox.isChecked())
                .subscribe(e -> {
                    if (e) {
                        pay(product.getSettingId(), 3);
                    } else {
                        pay(product.getSettingId(), 0);
                    }
                })
                .isDisposed();
    }

    public final void pay(int settingId, int payType) {
        // Disabling and making the button unclickable happen before the request is built, so a
        // press cannot queue a second order.
        binding.button.setEnabled(false);
        binding.button.setClickable(false);

        ParamsBuilder builder = ParamsBuilder.create();
        // put takes the value first and the key second.
        builder.put(settingId, "settingId");
        builder.put(payType, "payType");
        ParamsBody params = builder.build();
        HttpManager.getInstance().request(ApiClient.apiService.createPayOrder(params), new HttpResultCallback(this, payType, 1));
    }
}
