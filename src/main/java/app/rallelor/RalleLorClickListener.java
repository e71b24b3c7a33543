/*
 * Serves the mosaic screen's buttons through one listener class, with action choosing the
 * behaviour. Action 0 closes the activity, 1 toggles playback, 2 and 3 switch between the effect
 * and face tabs, and any other value starts the export. Every branch except 0 reads or writes
 * activity state such as player, binding and recognitionMode. Using binding before it is set
 * throws UninitializedPropertyAccessException.
 */
package app.rallelor;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.exoplayer.ExoPlayer;
import app.analytics.Analytics;
import databinding.VideoMosaicBinding;
import com.torroro.rag.R;
import com.torroro.rag.view.rallelor.RalleLorActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Click handler for the video mosaic screen; the action selects which button was pressed. */
public final class RalleLorClickListener implements View.OnClickListener {
    public final int action;
    public final RalleLorActivity activity;

    public RalleLorClickListener(RalleLorActivity ralleLorActivity, int action) {
        this.action = action;
        this.activity = ralleLorActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int i = RalleLorActivity.DEFAULT_VALUE;
                // Only finishes the activity; this branch does no player cleanup.
                this.activity.finish();
                return;
            }
            case 1: {
                RalleLorActivity mosaicActivity = this.activity;
                ExoPlayer player = mosaicActivity.player;
                // With no player, for example after the export branch released it, a placeholder
                // job is launched instead of starting playback.
                if (player != null) {
                    if (player.isPlaying()) {
                        mosaicActivity.pausePlayback();
                        mosaicActivity.loadVideo();
                    } else {
                        VideoMosaicBinding binding = mosaicActivity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The button shows the pause icon while playing and is switched before
                        // playback starts; prepare is called on every resume.
                        binding.ivPlayPause.setImageResource(R.drawable.video_mosaic_pause);
                        player.prepare();
                        player.setPlayWhenReady(true);
                    }
                } else {
                    // Runs in the activity's lifecycle scope, so the job is cancelled when the
                    // activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mosaicActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowPlaceholderJob(mosaicActivity, null));
                }
                return;
            }
            case 2: {
                RalleLorActivity mosaicActivity = this.activity;
                // Mode 0 goes with the effect tab. The tab backgrounds swap and the face list is
                // hidden with visibility 8, View.GONE.
                mosaicActivity.recognitionMode = 0;
                VideoMosaicBinding allBinding = mosaicActivity.binding;
                if (allBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                allBinding.layoutEffectList.setBackgroundResource(R.drawable.video_mosaic_tab_selected_bg);
                VideoMosaicBinding selectedBinding = mosaicActivity.binding;
                if (selectedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                selectedBinding.layoutFaceList.setBackgroundResource(R.drawable.video_mosaic_tab_unselected_bg);
                VideoMosaicBinding panelBinding = mosaicActivity.binding;
                if (panelBinding != null) {
                    panelBinding.rvFaces.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 3: {
                RalleLorActivity mosaicActivity = this.activity;
                // Mode 1 goes with the face tab, and the face list is shown with visibility 0,
                // View.VISIBLE. The video is reloaded only if a player exists and is paused.
                mosaicActivity.recognitionMode = 1;
                VideoMosaicBinding selectedBinding = mosaicActivity.binding;
                if (selectedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                selectedBinding.layoutFaceList.setBackgroundResource(R.drawable.video_mosaic_tab_selected_bg);
                VideoMosaicBinding allBinding = mosaicActivity.binding;
                if (allBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                allBinding.layoutEffectList.setBackgroundResource(R.drawable.video_mosaic_tab_unselected_bg);
                VideoMosaicBinding panelBinding = mosaicActivity.binding;
                if (panelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                panelBinding.rvFaces.setVisibility(0);
                ExoPlayer player = mosaicActivity.player;
                if (player != null && !player.isPlaying()) {
                    mosaicActivity.loadVideo();
                    return;
                }
                return;
            }
            default: {
                RalleLorActivity mosaicActivity = this.activity;
                // Teardown runs in this order: pause, remove the repeating progress callback from
                // the main handler, then release the player and set it to null. Later play-button
                // taps then take the placeholder branch.
                mosaicActivity.pausePlayback();
                mosaicActivity.mainHandler.removeCallbacks(mosaicActivity.progressRunnable);
                ExoPlayer currentPlayer = mosaicActivity.player;
                if (currentPlayer != null) {
                    currentPlayer.release();
                }
                mosaicActivity.player = null;
                Analytics.logEvent("face_blur_export");
                // The export coroutine runs in the lifecycle scope and starts only after the
                // player is gone.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mosaicActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ExportProgressCoroutineKt.ExportProgressCoroutine(mosaicActivity, cont));
                return;
            }
        }
    }
}
