/*
 * Rx consumer bound to one home menu entry by menuIndex; on each emission it starts that entry's
 * feature from the home fragment and logs an analytics event. Indexes 0 and 1 require a logged-in
 * user and send anyone else to the login screen. The other indexes open the fragment's media
 * picker with a feature code. Any index outside 0 to 9, negative ones included, falls through to
 * the video-to-GIF entry.
 */
package app.tools;

import android.content.Intent;

import app.analytics.Analytics;
import app.media2.AppInitStore;
import com.torroro.rag.view.home.HomeFragment;
import com.torroro.rag.view.login.LoginActivity;
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class HomeMenuClickConsumer implements Consumer {
    /**
     * Fixed at construction, it selects the branch in accept; the emitted item itself is never
     * read.
     */
    public final int menuIndex;
    public final HomeFragment fragment;

    @Override
    public final void accept(Object obj) {
        switch (this.menuIndex) {
            case 0: {
                HomeFragment homeFragment=this.fragment;
                // Login is checked on each tap, not at construction, so after the user logs in the
                // same consumer opens the feature.
                if (AppInitStore.isLoggedIn()) {
                    homeFragment.openMediaPicker(13);
                    // The event is logged only on the logged-in path, so redirects to the login
                    // screen are not counted.
                    Analytics.logEvent("face_blur");
                } else {
                    homeFragment.startActivity(new Intent(homeFragment.binding.root.getContext(), LoginActivity.class));
                }
                return;
            }
            case 1: {
                HomeFragment homeFragment=this.fragment;
                if (AppInitStore.isLoggedIn()) {
                    homeFragment.startActivity(new Intent(homeFragment.binding.root.getContext(), ExtractSubtitlesActivity.class));
                    Analytics.logEvent("sub_entry");
                } else {
                    homeFragment.startActivity(new Intent(homeFragment.binding.root.getContext(), LoginActivity.class));
                }
                return;
            }
            case 2:
                // Each picker code goes with the analytics event below it, and the codes do not
                // follow menu order (index 2 uses 1, index 9 uses 2), so a new entry needs its own
                // code and event pair.
                this.fragment.openMediaPicker(1);
                Analytics.logEvent("edit_doodle");
                return;
            case 3:
                this.fragment.openMediaPicker(4);
                Analytics.logEvent("video_trim");
                return;
            case 4:
                this.fragment.openMediaPicker(5);
                Analytics.logEvent("object_removal");
                return;
            case 5:
                this.fragment.openMediaPicker(8);
                Analytics.logEvent("audio_extract");
                return;
            case 6:
                this.fragment.openMediaPicker(7);
                Analytics.logEvent("video_speed");
                return;
            case 7:
                this.fragment.openMediaPicker(12);
                Analytics.logEvent("media_mirror");
                return;
            case 8:
                this.fragment.openMediaPicker(3);
                Analytics.logEvent("media_crop");
                return;
            case 9:
                this.fragment.openMediaPicker(2);
                Analytics.logEvent("image_watermark");
                return;
            // This branch catches every index not listed above, so an out-of-range index opens the
            // GIF flow instead of failing.
            default:
                this.fragment.openMediaPicker(6);
                Analytics.logEvent("video_to_gif");
                return;
        }
    }

    /**
     * Each branch starts activities or the picker through this fragment, so the fragment must stay
     * attached while the consumer can still fire.
     */
    public HomeMenuClickConsumer(HomeFragment fragment,
                                 int i) {
        this.menuIndex =i;
        this.fragment=fragment;
    }
}
