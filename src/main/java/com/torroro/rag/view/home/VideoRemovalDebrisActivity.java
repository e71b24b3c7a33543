/*
 * Fits the first clip of a sticky BeanEventClip event to the screen, loops it in an ExoPlayer, and
 * places a DebrisOverlayView of the same size over it. onCreate checks that the required views
 * exist, sets the content and wires the export button. onStart registers with EventBus, so the
 * sticky event reaches BeanEventClip on the main thread only after the binding exists. The player
 * built there is shared with the pause, resume and destroy callbacks, and onStop unregisters.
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

import com.torroro.rag.R;
import com.torroro.rag.model.bean.BeanEventClip;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import com.torroro.rag.databinding.ActivityVideoRemovalDebrisBinding;

import overlay.DebrisOverlayView;

public class VideoRemovalDebrisActivity extends AppCompatActivity {
    public ActivityVideoRemovalDebrisBinding binding;

    /**
     * mediaWidth and mediaHeight are the clip's pixel size; viewWidth and viewHeight are the
     * fitted size that both the player view and the overlay receive.
     */
    public int mediaWidth, mediaHeight, viewWidth, viewHeight;

    public DebrisOverlayView overlayView;

    public ExoPlayer player;

    public ArrayList<LocalMedia> mediaList;

    /**
     * Fits the clip into the screen width and the screen height minus 90dp, keeping its aspect
     * ratio. With a 1080 by 1800 area and a 1920 by 1080 clip, tempHeight is 607.5, so the view
     * becomes 1080 by 608. A 1080 by 1920 clip gives tempHeight 1920, which is too tall, so
     * tempWidth 1012.5 is used and rint rounds it to the even 1012. An empty list throws
     * IndexOutOfBoundsException at get(0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void BeanEventClip(BeanEventClip event) {
        mediaList = event.getResult();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight() - ConvertUtils.dp2px(90);

        // 取出视频素材的宽高
        mediaWidth = this.mediaList.get(0).getWidth();
        mediaHeight = this.mediaList.get(0).getHeight();
        // 判断视频播放器的宽高那个是相对最大
        double tempHeight = screenWidth / (double)mediaWidth * (double)mediaHeight;
        double tempWidth = screenHeight / (double)mediaHeight * (double)mediaWidth;

        ConstraintLayout.LayoutParams cp = null;
        // For positive sizes one branch always applies: if fitting by width overflows the height,
        // the width ratio is the larger one, so fitting by height stays within the width.
        if (tempHeight <= screenHeight) {
            viewWidth = screenWidth;
            viewHeight = (int)Math.rint(tempHeight);
            cp = new ConstraintLayout.LayoutParams(viewWidth, viewHeight);
        } else if (tempWidth <= screenWidth) {
            viewWidth = (int)Math.rint(tempWidth);
            viewHeight = screenHeight;
            cp = new ConstraintLayout.LayoutParams(viewWidth, viewHeight);
        }

        if (cp != null) {
            cp.topToBottom = R.id.debris_player_container;
            cp.bottomToBottom = R.id.debris_debris_bar;
            cp.endToEnd = R.id.debris_debris_bar;
            cp.startToStart = R.id.debris_debris_bar;
            binding.playerView.setLayoutParams(cp);
        }

        // 创建图层容器的布局参数
        ConstraintLayout.LayoutParams cp2 = new ConstraintLayout.LayoutParams(viewWidth, viewHeight);
        cp2.topToTop = R.id.debrisFrameLayout;
        cp2.bottomToBottom = R.id.debrisFrameLayout;
        cp2.startToStart = R.id.debrisFrameLayout;
        cp2.endToEnd = R.id.debrisFrameLayout;

        overlayView = new DebrisOverlayView(this);
        binding.overlayContainer.addView(overlayView, cp2);

        player = new ExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(mediaList.get(0).getPath()));
        // Repeat mode 2 is ExoPlayer's repeat-all, so the single clip loops.
        player.setRepeatMode(2);
        player.prepare();
        player.play();
        // Removing the event keeps the next onStart from redelivering it, which would build a
        // second player and add another overlay view.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 视频去除杂物
        View view = getLayoutInflater().inflate(2131623983, null, false);
        // missingId is set before each lookup, so the exception below names the first required
        // view that is absent; the text view is only checked for presence and is not kept.
        int missingId = 2131428989;
        AppCompatButton startButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428989);
        if (startButton != null) {
            missingId = R.id.debrisFrameLayout;
            StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(view, R.id.debrisFrameLayout);
            if (playerView != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.debris_player_container) != null) {
                    binding = new ActivityVideoRemovalDebrisBinding(root, startButton, playerView, root);
                    setContentView(root);
                    // throttleFirst passes only the first click in each one-second window to the
                    // export consumer, so a quick double tap triggers it once.
                    RxView.clicks(binding.exportButton).throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new ExportActionConsumer(this, 3)).isDisposed();
                    return;
                }
                missingId = R.id.debris_player_container;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // player stays null until the sticky event arrives, so the Optional skips the consumer
        // when no clip was delivered.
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
