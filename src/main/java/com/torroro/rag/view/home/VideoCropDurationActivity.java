/*
 * Plays the first picked video with repeat off and lets the user choose a range on a slider before
 * a throttled export. onCreate binds the views and attaches a touch listener, a change listener
 * and the export consumer, each built with this activity. onStart registers with EventBus, which
 * at once delivers any sticky BeanEventClip. The handler records the duration, sets the trim end
 * to it, shows it as text and starts playback. onPause, onResume and onDestroy pass the player to
 * MultiActionConsumer with indices 0, 1 and 2, and skip that call while no clip has arrived.
 */
package com.torroro.rag.view.home;

import app.tools.CropDurationHolder;
import app.tools.ExportActionConsumer;
import app.tools.MultiActionConsumer;
import app.tools.TrimRangeSlideListener;

import com.torroro.rag.databinding.ActivityVideoCropDurationBinding;

import app.logging.Logger2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlayerMessage;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.rag.model.bean.BeanEventClip;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.slider.RangeSlider;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.viewbinding.ViewBindings;

public class VideoCropDurationActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public ActivityVideoCropDurationBinding binding;
    public ExoPlayer player;
    public ArrayList mediaList;
    /**
     * trimStart and trimEnd bound the chosen range. trimStart starts at 0 and trimEnd is set to
     * the full duration when the clip arrives, so the default range is the whole video.
     */
    public long trimStart;
    public long trimEnd;
    public long duration;
    public PlayerMessage sliderListener;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void BeanEventClip(BeanEventClip event) {
        mediaList = event.getResult();
        // Only entry 0 is read, so an empty result throws IndexOutOfBoundsException before any
        // player is built.
        duration = ((LocalMedia) mediaList.get(DEFAULT_INDEX)).getDuration();
        trimEnd = duration;
        binding.endTimeText.setText(Logger2.formatDuration((int) duration));
        // A new player is built for each delivered clip; removing the sticky event at the end
        // keeps a later onStart from building a second one.
        player = new ExoPlayer.Builder(binding.root.getContext()).build();
        binding.playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(((LocalMedia) mediaList.get(DEFAULT_INDEX)).getPath()));
        // DEFAULT_INDEX doubles as repeat mode 0, which is ExoPlayer's REPEAT_MODE_OFF, so
        // playback stops at the end.
        player.setRepeatMode(DEFAULT_INDEX);
        player.prepare();
        player.play();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that its root can become the content view.
        View view = getLayoutInflater().inflate(2131623979, null, false);
        // 依次查找必需的子视图，缺失时抛出异常
        int missingId = 2131428969;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428969);
        if (button != null) {
            missingId = 2131428970;
            StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(view, 2131428970);
            if (playerView != null) {
                missingId = 2131428971;
                RangeSlider slider = (RangeSlider) ViewBindings.findChildViewById(view, 2131428971);
                if (slider != null) {
                    missingId = 2131428972;
                    AppCompatTextView durationView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428972);
                    if (durationView != null) {
                        missingId = 2131428973;
                        AppCompatTextView infoView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428973);
                        if (infoView != null) {
                            missingId = 2131428974;
                            if (ViewBindings.findChildViewById(view, 2131428974) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ActivityVideoCropDurationBinding(root, button, playerView, slider, durationView,
                                        infoView);
                                setContentView(root);
                                // Both listeners go on the same slider: one for the start and end
                                // of a touch, one for value changes. Each receives this activity.
                                binding.rangeSlider
                                        .addOnSliderTouchListener(new CropDurationHolder(this));
                                binding.rangeSlider
                                        .addOnChangeListener(new TrimRangeSlideListener(this));
                                // Index 0 is this screen's value for the shared
                                // ExportActionConsumer; the size and mirror screens pass 1 and 2.
                                // Only the first tap in each 1000 ms passes.
                                RxView.clicks(binding.exportButton)
                                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                        .subscribe(new ExportActionConsumer(this, 0)).isDisposed();
                                return;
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
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Optional.ofNullable(player).ifPresent(new MultiActionConsumer(0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Optional.ofNullable(player).ifPresent(new MultiActionConsumer(1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Optional.ofNullable(player).ifPresent(new MultiActionConsumer(2));
    }

}
