/*
 * Dialog fragment that shows a popup picture with a close button and a checkbox. onCreateView
 * binds the views by hand. onViewCreated sizes and loads the picture and wires throttled click
 * streams to PopupClickConsumer. dismiss reports the popup as closed to the server when the
 * checkbox is ticked. Without a popup, as with the no-argument constructor, the dialog closes
 * itself as soon as its view is created.
 */
package com.torroro.rag.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.tools.MultiActionConsumer;

import com.torroro.rag.model.bean.HttpBeanPopup;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.torroro.rag.databinding.DialogHomePopupBinding;
import com.jakewharton.rxbinding4.view.RxView;

import callback.IndexedCallback;

import response.ResponseConsumer;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import androidx.viewbinding.ViewBindings;

/*
 * 弹窗对话框
 * */
public class PopupDialogFragment extends StyledDialogFragment {
    public final HttpBeanPopup popup;
    public DialogHomePopupBinding binding;

    /**
     * Fragments need a no-argument constructor for recreation. Here popup is then null, so
     * onViewCreated closes the dialog at once.
     */
    public PopupDialogFragment() {
        this(null);
    }

    public PopupDialogFragment(HttpBeanPopup popup) {
        this.popup = popup;
    }

    /**
     * The close record is sent only after super.dismiss and only when the box is checked. It reads
     * binding, so it depends on the view still existing.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        checkBox:
        {
            if (!binding.checkBox.isChecked()) {
                break checkBox;
            }
            var adapter = AdCallbackAdapter.getInstance();
            var client = ApiClient.apiService;
            var responseBody = client.addClosePopoverRecord(popup.getId());
            var responseHandler = new ResponseConsumer(27);
            adapter.subscribeAsync(responseBody, responseHandler);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624078, container, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // id follows the lookup, so the exception names the first missing view.
        int id = 2131428591;
        AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131428591);
        if (closeButton != null) {
            id = 2131428592;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131428592);
            if (image != null) {
                id = 2131428593;
                MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, 2131428593);
                if (checkBox != null) {
                    binding = new DialogHomePopupBinding(root, closeButton, image, checkBox);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing binding lets the views be released while the fragment itself lives on.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        var item = popup;
        if (item == null) {
            dismissAllowingStateLoss();
            return;
        }

        var dialog = getDialog();
        // The dialog is handed to MultiActionConsumer only when one exists.
        Optional.ofNullable(dialog).ifPresent(new MultiActionConsumer(5));

        // 宽：高 71:100
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60.0f);

        var image = binding.image;
        var params = image.getLayoutParams();
        params.width = width;
        // The height is width / 0.71, which keeps the 71:100 ratio. For example, a 1080px screen
        // at 3x density loses 180px to the 60dp, giving a width of 900 and a height of 1267.
        params.height = (int) (width / 0.71);
        image.setLayoutParams(params);

        Glide.with(image).load(item.getPictureAddress()).into(image);
        // throttleFirst lets through at most one click per second. The IndexedCallback filter
        // decides whether an image click reaches the consumer, whose type 0 follows the link; the
        // close button uses type 1 and only dismisses.
        RxView.clicks(image).throttleFirst(1000, TimeUnit.MILLISECONDS).filter(new IndexedCallback(this, 24)).subscribe(new PopupClickConsumer(this, 0)).isDisposed();
        RxView.clicks(binding.close).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new PopupClickConsumer(this, 1)).isDisposed();
    }
}
