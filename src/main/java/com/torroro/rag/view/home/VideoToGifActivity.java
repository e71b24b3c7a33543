/*
 * Previews the first clip of a sticky BeanEventClip event once and muted, next to an export
 * button. onCreate checks the three required views, builds the binding and wires the throttled
 * export click. onStart registers with EventBus, so the handler can use the binding. The handler
 * removes the event so it does not replay on the next start. Pause, resume and destroy reach the
 * player through Optional and do nothing if no event came.
 */
package com.torroro.rag.view.home;

import app.tools.ExportActionConsumer;
import app.tools.MultiActionConsumer;

import androidx.viewbinding.ViewBindings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.rag.model.bean.BeanEventClip;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.torroro.rag.databinding.ActivityVideoToGifBinding;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class VideoToGifActivity extends AppCompatActivity {
    public ActivityVideoToGifBinding binding;
    
    public ArrayList<LocalMedia> mediaList;
    public ExoPlayer player;
    
    /**
     * Sticky subscription, delivered on registration in onStart. binding.root is read here, so
     * binding must already be set by onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void BeanEventClip(BeanEventClip event) {
        // An empty media list throws IndexOutOfBoundsException at get(0) before any player is
        // created.
        mediaList = event.getResult();
        player = new ExoPlayer.Builder(binding.root
                .getContext()).build();
        binding.playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(mediaList.get(0).getPath()));
        // Repeat mode 0 is ExoPlayer's repeat-off, so unlike the other two clip screens this
        // preview stops at the end of the clip.
        player.setRepeatMode(0);
        // Mute the preview. This must run on the player's application thread, which the MAIN
        // thread mode of this subscriber meets.
        player.setVolume(0f);
        player.prepare();
        player.play();
        // Without removal, returning from the background would redeliver the event and build a
        // second player.
        EventBus.getDefault().removeStickyEvent(event);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131623985, null, false);
        // missingId is updated before each lookup, so the exception names the first absent view;
        // the text view is checked but not kept.
        int missingId = 2131429003;
        AppCompatButton startButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131429003);
        if (startButton != null) {
            missingId = 2131429004;
            StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(view, 2131429004);
            if (playerView != null) {
                missingId = 2131429005;
                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131429005) != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new ActivityVideoToGifBinding(root, startButton, playerView);
                    setContentView(root);
                    // throttleFirst lets one click per second through to the export consumer.
                    RxView.clicks(binding.exportButton).throttleFirst(1, TimeUnit.SECONDS)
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
        // player is null until the sticky event arrives, and the Optional makes that case a no-op.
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
