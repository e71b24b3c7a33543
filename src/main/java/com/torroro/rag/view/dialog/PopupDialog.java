/*
 * Shows one server-supplied popup: a picture, sized to the screen and loaded from the popup's
 * picture address, placed above a close button. onCreateView builds the binding, and onViewCreated
 * sizes the picture, loads the image and wires throttled click streams. A picture click runs the
 * action named by the popup's behavior and then dismisses, and the close button dismisses
 * directly. The close button, the picture actions and the dismiss listener all lead to dismiss,
 * which sets the closing flag and reports the popup's id through closePopup.
 */
package com.torroro.rag.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.R;
import com.torroro.rag.databinding.DialogPopupBinding;
import com.torroro.rag.model.bean.HttpBeanPopup;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import glide.GlideRequests;
import http.HttpApi;
import http.HttpRequest;
import kotlin.Unit;

public class PopupDialog extends CenterDialog {

    public final HttpBeanPopup popup;
    public DialogPopupBinding binding;
    /**
     * Set by dismiss; the dismiss listener reads it to tell a dismissal that already went through
     * dismiss from one that did not, such as a back press or a tap outside.
     */
    private boolean closing;

    public PopupDialog(final HttpBeanPopup popup) {
        this.popup = popup;
    }


    @Override
    public final void dismiss() {
        // Must be set before super.dismiss(), so the dismiss listener forwards to onDismiss
        // instead of calling dismiss a second time and reporting the popup closed twice.
        closing = true;
        super.dismiss();
        // The error consumer is empty, so a failed close report is dropped.
        HttpRequest.getInstance().execute(HttpApi.service.closePopup(popup.getId()), new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_popup, container, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // id tracks the lookup in progress, so a missing view gets its name into the exception;
        // the close button and the picture must both exist for the binding to be built.
        int id = R.id.close;
        AppCompatImageButton close = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.close);
        if (close != null) {
            id = 2131428246;
            AppCompatImageView picture = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131428246);
            if (picture != null) {
                binding = new DialogPopupBinding(root, close, picture);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // binding stays null from here until onCreateView runs again.
        binding = null;
    }


    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Setting this listener replaces the one DialogFragment installs, so the closing branch
        // hands the event back to the fragment's onDismiss; any other dismissal is routed through
        // dismiss so the close report still happens.
        Optional.ofNullable(getDialog()).ifPresent(dialog -> dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (closing) {
                    PopupDialog.this.onDismiss(dialog);
                } else {
                    dismiss();
                }
            }
        }));
        // Width is the screen minus 60dp, and height is width / 0.71. On a 1080px screen at
        // density 3, width is 1080 - 180 = 900 and height is (int) (900 / 0.71) = 1267.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, (int) ((float) width / 0.71));
        // Pins the picture to the root's top and sides and above the close button.
        layoutParams.bottomToTop = R.id.close;
        layoutParams.startToStart = R.id.root_layout;
        layoutParams.endToEnd = R.id.root_layout;
        layoutParams.topToTop = R.id.root_layout;
        layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        binding.picture.setLayoutParams(layoutParams);
        ((GlideRequests) Glide.with(binding.picture)).load(popup.getPictureAddress()).into(binding.picture);
        // throttleFirst passes the first click and drops the rest within one second; for NOT_JUMP
        // popups every click is filtered out, so the picture neither acts nor dismisses.
        RxView.clicks(binding.picture)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .filter(unit -> !popup.getBehavior().equals(HttpBeanPopup.NOT_JUMP))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // A behavior that matches no case goes straight to dismiss, just like each
                        // handled one.
                        switch (popup.getBehavior()) {
                            case HttpBeanPopup.JUMP_WEBVIEW:
                                Intent webview = new Intent(getActivity(), BrowserActivity.class);
                                webview.putExtra("url", popup.getAddress());
                                startActivity(webview);
                                break;
                            case HttpBeanPopup.JUMP_NOTICE:
                                Intent announcement = new Intent(getActivity(), Announcement.class);
                                announcement.putExtra("title", popup.getTitle());
                                announcement.putExtra("content", popup.getContent());
                                startActivity(announcement);
                                break;
                            case HttpBeanPopup.LAUNCH_BROWSER:
                                // Catching the exception lets the click still reach dismiss when
                                // the intent cannot be started.
                                Uri uri = Uri.parse(popup.getAddress());
                                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(intent1);
                                } catch (ActivityNotFoundException e) {
                                    // No installed app can open this address.
                                }
                                break;

                            case HttpBeanPopup.QQ_GROUP:
                                Intent intent = new Intent();
                                // The popup address is appended to the end of a fixed URI; the
                                // broad catch keeps a start failure from skipping dismiss.
                                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + popup.getAddress()));
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    // 未安装手Q或安装的版本不支持
                                }
                                break;
                        }
                        dismiss();
                    }
                }).isDisposed();
        // The close button dismisses after the same one-second throttle.
        RxView.clicks(binding.close)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                }).isDisposed();
    }


}
