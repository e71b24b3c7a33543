/*
 * Bottom sheet that shows a title and three payment buttons, each forwarding its throttled click
 * to the MainActivity passed in as listener. onCreateView builds the binding by hand, and
 * onViewCreated fills it in unless the listener is null. The sheet does not dismiss itself after a
 * button click.
 */
package com.torroro.rag.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.R;
import com.torroro.rag.databinding.DialogRechargeBinding;
import com.torroro.rag.model.bean.HttpBeanAppControl;
import com.torroro.rag.view.main.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class RechargeDialog extends BottomSheetDialogFragment {

	public final RechargeDialogListener listener;
	public final String title;
	public final com.google.gson.reflect.TypeToken typeToken = new com.google.gson.reflect.TypeToken<List<HttpBeanAppControl>>() {};
	public DialogRechargeBinding binding;


	/**
	 * Both fields end up null here, which is the case onViewCreated tests for.
	 */
	public RechargeDialog() {
		this(null, null);
	}

	/**
	 * The fields are set only through this constructor and are not stored in fragment arguments,
	 * so they do not survive recreation.
	 */
	public RechargeDialog(String title, MainActivity listener) {
		this.title = title;
		this.listener = listener;
	}

	@Nullable
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_recharge, container, false);
		// id follows the lookup in progress, so if any of the four views is missing, the nesting
		// falls through and the exception names that view.
		int id = 2131428280;
		AppCompatButton huabei = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428280);
		if (huabei != null) {
			id = 2131428281;
			AppCompatButton weixin = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428281);
			if (weixin != null) {
				id = 2131428282;
				AppCompatButton alipay = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428282);
				if (alipay != null) {
					id = 2131428283;
					AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428283);
					if (titleView != null) {
						ConstraintLayout root = (ConstraintLayout) view;
						binding = new DialogRechargeBinding(root, huabei, weixin, alipay, titleView);
						return root;
					}
				}
			}
		}
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
		throw new NullPointerException(message);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Drops the view references; binding is null until the next onCreateView.
		binding = null;
	}

	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// Recreated by the fragment manager (as on a rotation), the sheet has nothing to show and closes
		// at once; the analysis result, delivered again to the new activity, opens a fresh one.
		if (listener == null) {
			dismissAllowingStateLoss();
			return;
		}
		{

			binding.title.setText(title);
		}

		// Each button takes the first click in any one-second window and calls its own listener
		// method: weixin calls wx, alipay calls alipay and huabei calls huabei.
		RxView.clicks(binding.weixin).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
			@Override
			public void accept(Unit unit) throws Exception {
				listener.wx();
			}
		}).isDisposed();

		RxView.clicks(binding.alipay).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
			@Override
			public void accept(Unit unit) throws Exception {
				listener.alipay();
			}
		}).isDisposed();

		RxView.clicks(binding.huabei).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
			@Override
			public void accept(Unit unit) throws Exception {
				listener.huabei();
			}
		}).isDisposed();

	}


}
