/*
 * Plays the first picked video on a loop in a player resized to fit the free screen area, under a
 * CropPreviewView overlay, with a throttled export. onCreate binds the views by hand. onStart
 * registers with EventBus, which at once delivers any sticky BeanEventClip, so the handler can
 * size the player, add the overlay and start playback, then remove the event. The fitted size is
 * kept in public fields next to the media size. onPause, onResume and onDestroy pass the player,
 * once it exists, to MultiActionConsumer with indices 0, 1 and 2.
 */
package com.torroro.rag.view.home;

import app.tools.ExportActionConsumer;
import app.tools.MultiActionConsumer;

import com.torroro.rag.databinding.ActivityVideoCropSizeBinding;

import preview.CropPreviewView;

import androidx.viewbinding.ViewBindings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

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

public class VideoCropSizeActivity extends AppCompatActivity {

    public ActivityVideoCropSizeBinding binding;
    public ExoPlayer player;
    public ArrayList mediaList;
    public int mediaWidth;
    public int mediaHeight;
    public int scaleWidth;
    public int scaleHeight;
    public CropPreviewView previewView;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void BeanEventClip(BeanEventClip event) {
        mediaList = event.getResult();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // 90 dp of the app screen height is kept for the other controls.
        int screenHeight = ScreenUtils.getAppScreenHeight() - ConvertUtils.dp2px(90);
        // 按比例缩放视频，使其在可用区域内完整显示
        mediaWidth = ((LocalMedia) mediaList.get(0)).getWidth();
        mediaHeight = ((LocalMedia) mediaList.get(0)).getHeight();
        // Both fits are computed up front. Example: a 1080x2400 video with width 1080 and usable
        // height 1930 gives scaleHeight 2400, which is too tall. It then gives scaleWidth 868.5,
        // which Math.rint rounds to the even 868, for a 868x1930 player.
        double scaleHeight = ((double) screenWidth / mediaWidth) * mediaHeight;
        double scaleWidth = ((double) screenHeight / mediaHeight) * mediaWidth;
        ConstraintLayout.LayoutParams lp = null;
        if (scaleHeight <= (double) screenHeight) {
            this.scaleWidth = screenWidth;
            this.scaleHeight = (int) Math.rint(scaleHeight);
            lp = new ConstraintLayout.LayoutParams(this.scaleWidth, this.scaleHeight);
        } else if (scaleWidth <= (double) screenWidth) {
            this.scaleWidth = (int) Math.rint(scaleWidth);
            this.scaleHeight = screenHeight;
            lp = new ConstraintLayout.LayoutParams(this.scaleWidth, this.scaleHeight);
        }
        if (lp != null) {
            // New params drop the layout's constraints, so they are set again. The player goes
            // below the view checked last in onCreate, pinned to another view's bottom and centred
            // horizontally on it.
            lp.topToBottom = 2131428978;
            lp.bottomToBottom = 2131428977;
            lp.endToEnd = 2131428977;
            lp.startToStart = 2131428977;
            binding.playerView.setLayoutParams(lp);
        }
        // 预览视图与播放器等大并覆盖在其上
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(this.scaleWidth, this.scaleHeight);
        params.topToTop = 2131428976;
        params.bottomToBottom = 2131428976;
        params.startToStart = 2131428976;
        params.endToEnd = 2131428976;
        previewView = new CropPreviewView(binding.root.getContext());
        binding.container.addView(previewView, params);

        player = new ExoPlayer.Builder(binding.root.getContext()).build();
        binding.playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(((LocalMedia) mediaList.get(0)).getPath()));
        // Repeat mode 2 is ExoPlayer's REPEAT_MODE_ALL, so the clip loops.
        player.setRepeatMode(2);
        player.prepare();
        player.play();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131623980, null, false);
        // 依次查找必需的子视图，缺失时抛出异常
        int missingId = 2131428975;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428975);
        if (button != null) {
            missingId = 2131428976;
            StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(view, 2131428976);
            if (playerView != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                if (ViewBindings.findChildViewById(view, 2131428978) != null) {
                    binding = new ActivityVideoCropSizeBinding(root, button, playerView, root);
                    setContentView(root);
                    RxView.clicks(binding.exportButton)
                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                            .subscribe(new ExportActionConsumer(this, 1)).isDisposed();
                    return;
                }
                missingId = 2131428978;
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
