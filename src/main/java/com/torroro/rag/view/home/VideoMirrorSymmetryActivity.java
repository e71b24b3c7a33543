package com.torroro.rag.view.home;

import app.tools.ExportActionConsumer;
import app.tools.MultiActionConsumer;

import bindings.VideoMirrorSymmetryBinding;

import D3.a_2;

import G8.e_2;
import G8.k_2;

import V3.V_2;
import V3.x_2;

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

/**
 * Plays the first picked video with a RadioGroup choice and an export button.
 */
public class VideoMirrorSymmetryActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public VideoMirrorSymmetryBinding binding;
    public x_2 player;
    public ArrayList mediaList;

    @k_2(threadMode = ThreadMode.MAIN, sticky = true)
    public void BeanEventClip(BeanEventClip event) {
        // Needs binding, which onCreate sets. Items are cast to LocalMedia; an empty list throws
        // IndexOutOfBoundsException.
        mediaList = event.getResult();
        // Built from the activity itself, whereas the other video screens use the root view's
        // context.
        player = new V3.m_2(this).a();
        binding.playerView.setPlayer(player);
        player.A(V_2.a(((LocalMedia) mediaList.get(DEFAULT_INDEX)).getPath()));
        player.c0(2);
        player.W();
        player.u();
        e_2.b().k(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131623981, null, false);
        // 依次查找必需的子视图，缺失时抛出异常
        int missingId = 2131428981;
        AppCompatButton button = (AppCompatButton) a_2.q(2131428981, view);
        if (button != null) {
            missingId = 2131428982;
            StyledPlayerView playerView = (StyledPlayerView) a_2.q(2131428982, view);
            if (playerView != null) {
                missingId = 2131428983;
                RadioGroup group = (RadioGroup) a_2.q(2131428983, view);
                if (group != null) {
                    missingId = 2131428984;
                    if (a_2.q(2131428984, view) != null) {
                        missingId = 2131428985;
                        if (a_2.q(2131428985, view) != null) {
                            missingId = 2131428986;
                            if (a_2.q(2131428986, view) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new VideoMirrorSymmetryBinding(root, button, playerView, group);
                                setContentView(root);
                                // Only the first tap per 1000 ms passes; index 2 selects this
                                // screen in ExportActionConsumer, after 0 for duration and 1 for
                                // size.
                                RxView.clicks(binding.button)
                                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                        .subscribe(new ExportActionConsumer(this, 2)).isDisposed();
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
        e_2.b().j(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        e_2.b().m(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // player is null until the first clip event, so pause, resume and destroy do nothing
        // before it; they pass 0, 1 and 2 respectively.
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
