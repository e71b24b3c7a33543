/*
 * Global-layout callback whose kind picks how to treat target. Kind 0 binds a GdtNativeUnifiedAd's
 * MediaView for playback. Kinds 1, 2 and the default show or dismiss a popup-like target depending
 * on whether its anchor view is still shown. Kind 3 updates an AppCompatSpinner.
 */
package adapter.gdt.nativead;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatSpinner;

import com.qq.e.ads.cfg.VideoOption;

import java.util.ArrayList;

import n.w0_2;

public final class NativeAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public NativeAdLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                GdtNativeUnifiedAd owner = (GdtNativeUnifiedAd)this.target;
                // 0 is View.VISIBLE. While the view is hidden, the listener stays registered and
                // tries again on the next layout. Once visible, it binds with the owner's
                // VideoOption, or a default one, and then removes itself, so binding happens once.
                if (owner.mediaView.getVisibility() == 0) {
                    if (owner.unifiedAd != null) {
                        owner.unifiedAd.bindMediaView(owner.mediaView, owner.videoOption != null ? owner.videoOption : new VideoOption.Builder().build(), owner.eventListener);
                    }
                    if (owner.mediaView.getViewTreeObserver() != null) {
                        owner.mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
                return;
            case 1:
                m.e_2 popupWindow = (m.e_2)this.target;
                if (popupWindow.isShowing()) {
                    ArrayList<m.d_2> cache = popupWindow.h;
                    // Acts only when the first cached entry's y flag is false. It re-shows every
                    // cached entry while the anchor is shown, and otherwise dismisses the whole
                    // window.
                    if (cache.size() > 0 && !cache.get(0).a.y) {
                        View anchor = popupWindow.o;
                        if (anchor != null && anchor.isShown()) {
                            for (m.d_2 info : cache) {
                                info.a.show();
                            }
                        } else {
                            popupWindow.dismiss();
                        }
                    }
                }
                return;
            case 2:
                m.B_2 dWindow = (m.B_2)this.target;
                if (dWindow.isShowing()) {
                    w0_2 ww0 = dWindow.h;
                    // Same rule for a single entry: re-show it while the anchor is shown,
                    // otherwise dismiss.
                    if (!ww0.y) {
                        View anchor = dWindow.m_3;
                        if (anchor != null && anchor.isShown()) {
                            ww0.show();
                        } else {
                            dWindow.dismiss();
                        }
                    }
                }
                return;
            case 3:
                AppCompatSpinner spinner = (AppCompatSpinner)this.target;
                // Calls f.k only while the spinner's popup is closed. The listener is removed
                // either way, so this runs once.
                if (!spinner.getInternalPopup().isShowing()) {
                    spinner.f.k(spinner.getTextDirection(), spinner.getTextAlignment());
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                return;
            default:
                n.H_2 h2 = (n.H_2)this.target;
                View anchor = h2.G;
                // getGlobalVisibleRect fills h2.E and is false when no part of the anchor is on
                // screen; in that case, or when the anchor is detached, the target is dismissed.
                if (anchor.isAttachedToWindow() && anchor.getGlobalVisibleRect(h2.E)) {
                    h2.q();
                    h2.show();
                } else {
                    h2.dismiss();
                }
        }
    }


}
