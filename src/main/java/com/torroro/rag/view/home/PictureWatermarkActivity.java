/*
 * Shows the first picked image in a preview and wires the watermark controls: three buttons, two
 * text inputs, two image views and a switch. onCreate binds the views by hand, attaches four
 * throttled click streams to WatermarkActionConsumer, and registers WatermarkTask for the
 * "watermark_result" fragment result. onStart registers with EventBus, which at once delivers any
 * sticky BeanEventClip. The handler stores the image path, loads it into the preview and removes
 * the event. The fields are public, so the helper objects that receive this activity can reach
 * them.
 */
package com.torroro.rag.view.home;

import app.tools.WatermarkActionConsumer;
import app.tools.WatermarkTask;

import com.torroro.rag.databinding.ActivityPictureWatermarkBinding;

import app.common.WatermarkProcessor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.viewbinding.ViewBindings;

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

public class PictureWatermarkActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Null until onCreate has found every required view; the event handler and the click streams
     * rely on it being set.
     */
    public ActivityPictureWatermarkBinding binding;
    public int textColor = -1;
    /**
     * Null until the sticky clip arrives; afterwards it holds the path of the first picked item.
     */
    public String mediaPath;
    public WatermarkProcessor options;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void BeanEventClip(BeanEventClip event) {
        mediaPath = event.getResult().get(0).getPath();
        Glide.with(this).load(mediaPath).into(binding.preview);
        // Removing the sticky event keeps the next onStart, for example after returning from
        // another screen, from loading the image again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so that its root can become the content view.
        View view = getLayoutInflater().inflate(2131623975, null, false);
        // 依次查找必需的子视图，缺失时抛出异常
        int missingId = 2131428573;
        AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428573);
        if (firstButton != null) {
            missingId = 2131428574;
            AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428574);
            if (secondButton != null) {
                missingId = 2131428575;
                AppCompatButton thirdButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428575);
                if (thirdButton != null) {
                    missingId = 2131428576;
                    AppCompatEditText firstInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131428576);
                    if (firstInput != null) {
                        missingId = 2131428577;
                        AppCompatEditText secondInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131428577);
                        if (secondInput != null) {
                            missingId = 2131428578;
                            AppCompatImageView imageButton = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131428578);
                            if (imageButton != null) {
                                missingId = 2131428579;
                                AppCompatImageView pictureView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131428579);
                                if (pictureView != null) {
                                    missingId = 2131428580;
                                    SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(view, 2131428580);
                                    if (toggle != null) {
                                        missingId = 2131428581;
                                        if (ViewBindings.findChildViewById(view, 2131428581) != null) {
                                            missingId = 2131428582;
                                            if (ViewBindings.findChildViewById(view, 2131428582) != null) {
                                                missingId = 2131428583;
                                                if (ViewBindings.findChildViewById(view, 2131428583) != null) {
                                                    // The root is the inflated view itself, cast to the
                                                    // scroll container.
                                                    NestedScrollView root = (NestedScrollView) view;
                                                    binding = new ActivityPictureWatermarkBinding(root, firstButton,
                                                            secondButton, thirdButton, firstInput, secondInput,
                                                            imageButton, pictureView, toggle);
                                                    setContentView(root);
                                                    // Consumer index maps colorPreview to 0, clearButton
                                                    // to 1, previewButton to 2 and exportButton to 3; keep
                                                    // these pairs if the calls are reordered. Each
                                                    // stream passes only the first tap per 1000 ms.
                                                    RxView.clicks(binding.colorPreview)
                                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                                            .subscribe(new WatermarkActionConsumer(this, 0))
                                                            .isDisposed();
                                                    RxView.clicks(binding.clearButton)
                                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                                            .subscribe(new WatermarkActionConsumer(this, 1))
                                                            .isDisposed();
                                                    RxView.clicks(binding.previewButton)
                                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                                            .subscribe(new WatermarkActionConsumer(this, 2))
                                                            .isDisposed();
                                                    RxView.clicks(binding.exportButton)
                                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                                            .subscribe(new WatermarkActionConsumer(this, 3))
                                                            .isDisposed();
                                                    // Results posted under the "watermark_result" key go
                                                    // to WatermarkTask, which receives this activity.
                                                    // Because the activity is the lifecycle owner,
                                                    // results are delivered only while it is at least
                                                    // started, and the listener is dropped when it is
                                                    // destroyed.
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
        // Reached only after a null lookup; the message carries that ID's full resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A sticky clip posted before this screen opened is delivered during this call, after
        // onCreate has built the binding the handler uses.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with onStart so that events arrive only while the activity is started.
        EventBus.getDefault().unregister(this);
    }

}
