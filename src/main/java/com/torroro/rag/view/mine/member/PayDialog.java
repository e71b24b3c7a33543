/*
 * Pay sheet with the same layout and order request as PayBottomSheetDialog, but the button's
 * enabled state is held in the activity-scoped MemberViewModel instead of being set directly. pay
 * sets payEnabled to false and paying to true before sending the createPayOrder request. The
 * payEnabled observer then disables the button, and whatever later sets payEnabled back to true
 * enables it again. The request result goes to an HttpResultCallback built from this dialog, the
 * pay type and the value 2.
 */
package com.torroro.rag.view.mine.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.torroro.rag.databinding.DialogPayBinding;
import com.torroro.rag.model.bean.HttpBeanProduct;
import com.torroro.rag.view.mine.downloadhistory.HttpResultCallback;
import com.torroro.rag.viewmodel.MemberViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;

import body.ParamsBody;

import java.util.concurrent.TimeUnit;

import network.ApiClient;
import network.HttpManager;

import params.ParamsBuilder;

public class PayDialog extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    public final HttpBeanProduct product;

    public DialogPayBinding binding;

    /**
     * Assigned in onViewCreated; pay depends on it, so pay must not run before the view is
     * created.
     */
    public MemberViewModel viewModel;

    public PayDialog(HttpBeanProduct product) {
        this.product = product;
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
        viewModel = new ViewModelProvider(requireActivity()).get(MemberViewModel.class);
        // Observing with the view lifecycle owner keeps the button in step with payEnabled,
        // including its current value on subscription, and stops once the view is destroyed.
        viewModel.payEnabled.observe(getViewLifecycleOwner(), enabled -> {
            binding.button.setEnabled(enabled);
            binding.button.setClickable(enabled);
        });
        // Repeat presses within a second are dropped; the checkbox is read at press time, so
        // checked sends pay type 3 and unchecked sends 0.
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
        // setValue must run on the main thread, which holds here because RxView delivers click
        // events there; the observer disables the button right away.
        viewModel.payEnabled.setValue(Boolean.FALSE);
        viewModel.paying.setValue(Boolean.TRUE);

        ParamsBuilder builder = ParamsBuilder.create();
        // put takes the value first and the key second.
        builder.put(settingId, "settingId");
        builder.put(payType, "payType");
        ParamsBody params = builder.build();
        HttpManager.getInstance().request(ApiClient.apiService.createPayOrder(params), new HttpResultCallback(this, payType, 2));
    }
}
