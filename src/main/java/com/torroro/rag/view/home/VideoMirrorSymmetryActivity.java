/*
 * Plays the first picked video on a loop and shows a radio group, with a throttled export tap.
 * onCreate binds the views by hand. onStart registers with EventBus, which at once delivers any
 * sticky BeanEventClip, so the handler can build and start the player and then remove the event.
 * onPause, onResume and onDestroy pass the player to MultiActionConsumer with indices 0, 1 and 2,
 * and Optional skips that call before a clip has arrived.
 */
package com.torroro.rag.view.home;

import app.tools.ExportActionConsumer;
import app.tools.MultiActionConsumer;

import com.torroro.rag.databinding.ActivityVideoMirrorSymmetryBinding;

import androidx.viewbinding.ViewBindings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.rag.model.bean.BeanEventClip;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class VideoMirrorSymmetryActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public ActivityVideoMirrorSymmetryBinding binding;
    public ExoPlayer player;
    public ArrayList mediaList;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void BeanEventClip(BeanEventClip event) {
        mediaList = event.getResult();
        // Unlike the other video screens here, the player is built from the activity itself rather
        // than from the binding root's context.
        player = new ExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(((LocalMedia) mediaList.get(DEFAULT_INDEX)).getPath()));
        // Repeat mode 2 is ExoPlayer's REPEAT_MODE_ALL, so the video loops.
        player.setRepeatMode(2);
        player.prepare();
        player.play();
        // Without this, the next onStart would build and start a second player for the same clip.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131623981, null, false);
        // 依次查找必需的子视图，缺失时抛出异常
        int missingId = 2131428981;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428981);
        if (button != null) {
            missingId = 2131428982;
            StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(view, 2131428982);
            if (playerView != null) {
                missingId = 2131428983;
                RadioGroup group = (RadioGroup) ViewBindings.findChildViewById(view, 2131428983);
                if (group != null) {
                    missingId = 2131428984;
                    if (ViewBindings.findChildViewById(view, 2131428984) != null) {
                        missingId = 2131428985;
                        if (ViewBindings.findChildViewById(view, 2131428985) != null) {
                            missingId = 2131428986;
                            if (ViewBindings.findChildViewById(view, 2131428986) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ActivityVideoMirrorSymmetryBinding(root, button, playerView, group);
                                setContentView(root);
                                // Index 2 is this screen's value for the shared
                                // ExportActionConsumer; only the first tap in each 1000 ms passes.
                                RxView.clicks(binding.exportButton)
                                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                        .subscribe(new ExportActionConsumer(this, 2)).isDisposed();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message names that ID's resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Sticky clip delivery happens during this call, after onCreate has built the binding the
        // handler uses.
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
