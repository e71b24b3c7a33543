package com.torroro.rag.view.home;

import app.tools.ExportActionConsumer;
import app.tools.MultiActionConsumer;

import D3.a_2;

import eventbus.EventBus;
import eventbus.Subscribe;

import playback.ExoPlayerBuilder;
import playback.HostFragment;
import playback.MediaItemFactory;
import playback.PlaybackSpeedCommand;

import numbers.Defaults;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.rag.model.bean.BeanEventClip;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.messaging.g_2;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that previews the first picked clip with its volume at 0.
 */
public class VideoToGifActivity extends AppCompatActivity {
    public g_2 binding;
    
    public ArrayList<LocalMedia> mediaList;
    public HostFragment player;
    
    /**
     * Sticky subscription, delivered on registration in onStart. binding.b is read here, so
     * binding must already be set by onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void BeanEventClip(BeanEventClip event) {
        mediaList = event.getResult();
        player = new ExoPlayerBuilder(((ConstraintLayout) binding.b)
                .getContext()).build();
        ((StyledPlayerView) binding.d).setPlayer(player);
        player.setMediaItem(MediaItemFactory.fromPath(mediaList.get(0).getPath()));
        player.setRepeatMode(0);
        // Mute the preview: clamp the volume to 0 and notify renderers and listeners
        HostFragment mutedPlayer = player;
        // Must run on the player's application thread. The MAIN thread mode of this subscriber
        // meets that.
        mutedPlayer.verifyApplicationThread();
        float volume = Defaults.clamp(0f , 0f, 1f);
        // Nothing is sent when the volume already equals the target, so a repeat call notifies no
        // one.
        if (mutedPlayer.volume != volume) {
            mutedPlayer.volume = volume;
            // Renderers get the volume scaled by the audio focus multiplier. With a volume of 0
            // the product is 0 for any multiplier.
            mutedPlayer.sendRendererMessage(1, 2, mutedPlayer.audioFocusManager.volumeMultiplier * volume);
            PlaybackSpeedCommand volumeEvent = new PlaybackSpeedCommand(volume);
            mutedPlayer.listeners.sendEvent(22, volumeEvent);
        }
        player.prepare();
        player.play();
        EventBus.getDefault().k(event);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131623985, null, false);
        // missingId is set before each lookup so the exception names the first missing view.
        int missingId = 2131429003;
        AppCompatButton startButton = (AppCompatButton) a_2.q(2131429003, view);
        if (startButton != null) {
            missingId = 2131429004;
            StyledPlayerView playerView = (StyledPlayerView) a_2.q(2131429004, view);
            if (playerView != null) {
                missingId = 2131429005;
                if ((AppCompatTextView) a_2.q(2131429005, view) != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new g_2(root, startButton, playerView, 11);
                    setContentView(root);
                    // The first click in each second passes, and later ones in that second are
                    // dropped.
                    RxView.clicks((AppCompatButton) binding.c).throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new ExportActionConsumer(this, 5)).isDisposed();
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        // A null player, before the clip event, skips these calls.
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
}
