package com.torroro.rag.view.home;

import app.tools.WatermarkActionConsumer;
import app.tools.WatermarkTask;

import bindings.PictureWatermarkBinding;

import images.GlideRequestBuilder;

import G8.e_2;
import G8.k_2;
import G8.n_2;

import D3.a_2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.torroro.rag.model.bean.BeanEventClip;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the first picked picture and wires four throttled click streams plus a fragment result
 * listener.
 */
public class PictureWatermarkActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public PictureWatermarkBinding binding;
    public int selectedIndex = -1;
    /**
     * Null until the first clip event arrives; afterwards the first item's path.
     */
    public String mediaPath;
    public n_2 options;

    /**
     * Needs binding, which onCreate sets. Only the first item is used; an empty result throws
     * IndexOutOfBoundsException.
     */
    @k_2(threadMode = ThreadMode.MAIN, sticky = true)
    public void BeanEventClip(BeanEventClip event) {
        mediaPath = event.getResult().get(0).getPath();
        ((GlideRequestBuilder) Glide.with(this)).load(mediaPath).into(binding.pictureView);
        e_2.b().k(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131623975, null, false);
        // 依次查找必需的子视图，缺失时抛出异常
        int missingId = 2131428573;
        AppCompatButton firstButton = (AppCompatButton) a_2.q(2131428573, view);
        if (firstButton != null) {
            missingId = 2131428574;
            AppCompatButton secondButton = (AppCompatButton) a_2.q(2131428574, view);
            if (secondButton != null) {
                missingId = 2131428575;
                AppCompatButton thirdButton = (AppCompatButton) a_2.q(2131428575, view);
                if (thirdButton != null) {
                    missingId = 2131428576;
                    AppCompatEditText firstInput = (AppCompatEditText) a_2.q(2131428576, view);
                    if (firstInput != null) {
                        missingId = 2131428577;
                        AppCompatEditText secondInput = (AppCompatEditText) a_2.q(2131428577, view);
                        if (secondInput != null) {
                            missingId = 2131428578;
                            AppCompatImageView imageButton = (AppCompatImageView) a_2.q(2131428578, view);
                            if (imageButton != null) {
                                missingId = 2131428579;
                                AppCompatImageView pictureView = (AppCompatImageView) a_2.q(2131428579, view);
                                if (pictureView != null) {
                                    missingId = 2131428580;
                                    SwitchCompat toggle = (SwitchCompat) a_2.q(2131428580, view);
                                    if (toggle != null) {
                                        missingId = 2131428581;
                                        if (a_2.q(2131428581, view) != null) {
                                            missingId = 2131428582;
                                            if (a_2.q(2131428582, view) != null) {
                                                missingId = 2131428583;
                                                if (a_2.q(2131428583, view) != null) {
                                                    // The inflated root must be a NestedScrollView or
                                                    // this cast throws ClassCastException.
                                                    NestedScrollView root = (NestedScrollView) view;
                                                    binding = new PictureWatermarkBinding(root, firstButton,
                                                            secondButton, thirdButton, firstInput, secondInput,
                                                            imageButton, pictureView, toggle);
                                                    setContentView(root);
                                                    // Consumer index maps imageButton to 0, firstButton
                                                    // to 1, thirdButton to 2 and secondButton to 3; keep
                                                    // these pairs if the calls are reordered. Each
                                                    // stream passes only the first tap per 1000 ms.
                                                    RxView.clicks(binding.imageButton)
                                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                                            .subscribe(new WatermarkActionConsumer(this, 0))
                                                            .isDisposed();
                                                    RxView.clicks(binding.firstButton)
                                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                                            .subscribe(new WatermarkActionConsumer(this, 1))
                                                            .isDisposed();
                                                    RxView.clicks(binding.thirdButton)
                                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                                            .subscribe(new WatermarkActionConsumer(this, 2))
                                                            .isDisposed();
                                                    RxView.clicks(binding.secondButton)
                                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                                            .subscribe(new WatermarkActionConsumer(this, 3))
                                                            .isDisposed();
                                                    // Results are matched by the exact key
                                                    // "watermark_result" and, being tied to this
                                                    // activity's lifecycle, are delivered only while it
                                                    // is at least started.
                                                    getSupportFragmentManager().setFragmentResultListener(
                                                            "watermark_result", this, new WatermarkTask(this));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Kept symmetric with m(this) in onStop; moving one without the other breaks the pairing.
        e_2.b().j(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        e_2.b().m(this);
    }

}
