/*
 * Builds a bottom sheet from the sheet_input layout and ties it to the activity's SetUpViewModel.
 * Three LiveData drive the two buttons' label and enabled state. Two text streams copy the inputs
 * into mobilePhone and verifyCode. Two throttled click streams build request bodies from those
 * fields and send them. Only the click handlers change button state here: each disables its button
 * at once, and something else must set it back through the same LiveData.
 */
package app.mine.account;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.torroro.rag.R;
import com.torroro.rag.databinding.SheetInputBinding;
import com.torroro.rag.viewmodel.CountdownMapper;
import com.torroro.rag.viewmodel.CountdownObserver;
import com.torroro.rag.viewmodel.SetUpViewModel;

import java.util.concurrent.TimeUnit;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;
import app.callback.CallbackRouter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import library.version.MultiCallback;

/**
 * The cancel-account sheet of the settings screen: the account's phone number and an SMS code. The
 * code's answer is shown as it comes (CallbackRouter kind 6); a cancelled account is signed out and
 * the settings screen closes (MultiCallback's default kind).
 */
public class CancelAccountDialog extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView and nulled in onDestroyView, so it is valid only while the fragment's
     * view exists.
     */
    public SheetInputBinding binding;
    public SetUpViewModel viewModel;
    /**
     * Hold the latest text of the two inputs, kept current by the text-change streams. Both start
     * empty.
     */
    public String mobilePhone = "";
    public String verifyCode = "";

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new BottomSheetDialog(getContext(), R.style.BottomSheetTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_input, container, false);
        // The views are looked up by id in the inflated layout, and the layout root is cast to
        // ConstraintLayout. A root of any other type fails here with ClassCastException.
        binding = new SheetInputBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.btnAuth), ViewBindings.findChildViewById(view, R.id.btnNext),
                ViewBindings.findChildViewById(view, R.id.etFirst), ViewBindings.findChildViewById(view, R.id.etSecond));
        ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle)).setText("\u6ce8\u9500\u8d26\u53f7");
        binding.btnNext.setText("\u786e\u8ba4\u6ce8\u9500");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The LiveData observers use getViewLifecycleOwner, so they stop before the binding is
        // dropped.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoping to requireActivity shares one SetUpViewModel with the activity and its other
        // fragments. Button state and a running countdown therefore outlive a dismissed sheet.
        viewModel = new ViewModelProvider(requireActivity()).get(SetUpViewModel.class);
        viewModel.codeButtonText.observe(getViewLifecycleOwner(), text -> binding.btnAuth.setText((String) text));
        viewModel.codeButtonEnabled.observe(getViewLifecycleOwner(), enabled -> binding.btnAuth.setEnabled((Boolean) enabled));
        viewModel.confirmButtonEnabled.observe(getViewLifecycleOwner(), enabled -> binding.btnNext.setEnabled((Boolean) enabled));
        // RxBinding's textChanges emits the current text on subscribe, so the field holds the
        // input's text from the start.
        RxTextView.textChanges(binding.etFirst).subscribe(text -> mobilePhone = text.toString()).isDisposed();
        RxTextView.textChanges(binding.etSecond).subscribe(text -> verifyCode = text.toString()).isDisposed();
        // throttleFirst keeps the first tap in each 1000 ms window, so a quick double tap sends
        // one request.
        RxView.clicks(binding.btnAuth).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(click -> {
            viewModel.codeButtonEnabled.setValue(false);
            // interval(0, 1000 ms).take(60) emits ticks 0 to 59, the first at once and then one
            // per second. interval ticks on RxJava's computation scheduler, so the results are
            // moved to the main thread before they reach the view model's LiveData.
            Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60L).map(new CountdownMapper(5))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownObserver(viewModel, 5)).isDisposed();
            RequestParams params = new RequestParams();
            // put takes the value first and the key second. The area code is fixed, and the phone
            // is whatever was typed, even empty.
            params.put("+86", "areaCode");
            params.put(mobilePhone, "mobilePhone");
            AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.sendLogoutCode(params.buildBody()), new CallbackRouter(this, 6));
        }).isDisposed();
        RxView.clicks(binding.btnNext).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(click -> {
            // The keyboard is hidden before the request so the sheet is not covered while the
            // answer is pending.
            KeyboardUtils.hideSoftInput(binding.root);
            viewModel.confirmButtonEnabled.setValue(false);
            RequestParams params = new RequestParams();
            params.put("+86", "areaCode");
            params.put(mobilePhone, "mobilePhone");
            // No local check is made, so an empty phone or code is sent as an empty string.
            params.put(verifyCode, "verifyCode");
            AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.logoutUser(params.buildBody()), new MultiCallback(this, 6));
        }).isDisposed();
    }
}
