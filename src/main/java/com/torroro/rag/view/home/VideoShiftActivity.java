/*
 * Plays the first clip of a sticky BeanEventClip event at half speed in a looping ExoPlayer, with
 * a radio group handled by ShiftRadioListener and an export button. onCreate checks that the
 * required views exist, builds the binding, and then attaches the radio listener and the throttled
 * export click. onStart registers with EventBus, so the sticky handler runs after the binding is
 * set. The handler removes the event so it is handled once. The player exists only after that
 * handler runs, so the lifecycle callbacks reach it through Optional.
 */
package com.torroro.rag.view.home;

import app.tools.ExportActionConsumer;
import app.tools.MultiActionConsumer;
import app.tools.ShiftRadioListener;

import androidx.viewbinding.ViewBindings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.rag.model.bean.BeanEventClip;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import com.torroro.rag.databinding.ActivityVideoShiftBinding;

public class VideoShiftActivity extends AppCompatActivity {
    public ActivityVideoShiftBinding binding;
    
    public ExoPlayer player;
    public ArrayList<LocalMedia> mediaList;
    
    public static final int UNSET = 0;
    
    /**
     * Builds the player from the root view's context, so the binding from onCreate must already be
     * set; an empty media list throws IndexOutOfBoundsException at get(0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void BeanEventClip(BeanEventClip event) {
        mediaList = event.getResult();
        player = new ExoPlayer.Builder(binding.root
                .getContext())
                .build();
        binding.playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(mediaList.get(0).getPath()));
        // Repeat mode 2 is ExoPlayer's repeat-all, so the clip loops.
        player.setRepeatMode(2);
        player.prepare();
        player.play();
        // Speed 0.5 with pitch 1 plays at half speed without lowering the pitch.
        player.setPlaybackParameters(new PlaybackParameters(Float.parseFloat("0.5"), 1f));
        // Removing the sticky event keeps a later onStart from building another player for the
        // same clip.
        EventBus.getDefault().removeStickyEvent(event);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131623984, null, false);
        // missingId follows each lookup, so the exception names the first required view that is
        // absent. The four radio buttons and the text view are only checked for presence; of the
        // group, only the RadioGroup itself is kept in the binding.
        int missingId = 2131428993;
        AppCompatButton startButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428993);
        if (startButton != null) {
            missingId = 2131428994;
            StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(view, 2131428994);
            if (playerView != null) {
                missingId = 2131428995;
                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131428995);
                if (radioGroup != null) {
                    missingId = 2131428996;
                    if ((AppCompatRadioButton) ViewBindings.findChildViewById(view, 2131428996) != null) {
                        missingId = 2131428997;
                        if ((AppCompatRadioButton) ViewBindings.findChildViewById(view, 2131428997) != null) {
                            missingId = 2131428998;
                            if ((AppCompatRadioButton) ViewBindings.findChildViewById(view, 2131428998) != null) {
                                missingId = 2131428999;
                                if ((AppCompatRadioButton) ViewBindings.findChildViewById(view, 2131428999) != null) {
                                    missingId = 2131429000;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131429000) != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new ActivityVideoShiftBinding(root, startButton, playerView, radioGroup);
                                        setContentView(root);
                                        binding.shiftGroup.setOnCheckedChangeListener(new ShiftRadioListener(this));
                                        // Only the first click in each one-second window reaches
                                        // the export consumer; later taps in that window are
                                        // dropped.
                                        RxView.clicks(binding.exportButton).throttleFirst(1, TimeUnit.SECONDS)
                                                .subscribe(new ExportActionConsumer(this, 4)).isDisposed();
                                        return;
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
    public final void onPause() {
        super.onPause();
        // The Optional skips the consumer while player is still null, which happens when no clip
        // event has arrived.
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
