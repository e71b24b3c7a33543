/*
 * Lays out a bottom sheet around system bars and the keyboard, and animates it as the keyboard
 * moves. The constructor stops the window fitting system windows. Each insets pass then sets the
 * root view's FrameLayout margins and the sheet's bottom padding from the system-bar and IME
 * insets, the measured header placeholder height and a shared margin. onPrepare sets isSheetShown
 * when an IME animation starts, and the next insets pass stores a translation. onProgress scales
 * that translation by the running IME animation, and onEnd clears both and hands on the stored
 * insets. onApplyWindowInsets must run first, because it records rootView and lastInsets.
 */
package im.crisp.client.internal.ui2;

import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.view.A0_2;
import androidx.core.view.T_2;
import androidx.core.view.a0_2;
import androidx.core.view.h0_2;
import androidx.core.view.t_2;

import D3.ViewBindings;
import im.crisp.client.R;
import im.crisp.client.internal.l0.DisplayUtils;

import java.util.Collections;
import java.util.List;

public final class BottomSheetInsetsListener extends a0_2 implements t_2 {
    // Window insets type masks
    private static final int imeType = 8;
    private static final int systemBarsTypes = 647;
    /**
     * Vertical offset in pixels, set only while isSheetShown is true: negative toward the
     * keyboard, positive away from it, and reset to 0 in onEnd.
     */
    private int translation;
    private boolean isSheetShown;
    /**
     * Static, so every instance shares one value: 10dp converted with the first window's context,
     * and recomputed only while it is still 0.
     */
    private static int marginPx;
    private View rootView;
    private A0_2 lastInsets;

    /**
     * Initialize a new {@link BottomSheetInsetsListener}
     *
     * @param window the window to configure
     */
    public BottomSheetInsetsListener(Window window) {
        ViewBindings.setDecorFitsSystemWindows(window, false);
        if (marginPx == 0) {
            marginPx = DisplayUtils.dpToPx(window.getContext(), 10);
        }
    }

    @Override
    public A0_2 onApplyWindowInsets(View view, A0_2 insets) {
        this.rootView = view;
        FrameLayout.LayoutParams forParent = (FrameLayout.LayoutParams) view.getLayoutParams();
        View crispBottomSheet = view.findViewById(R.id.crisp_sdk_bottomsheet);
        View placeholderView = view.findViewById(R.id.crisp_sdk_fragment_header_placeholder);
        // Returns the insets untouched when a piece is absent; layout params that are not
        // FrameLayout.LayoutParams would already have thrown at the cast.
        if (forParent == null || crispBottomSheet == null || placeholderView == null) {
            return insets;
        }
        // Measured height, so it reads 0 if the placeholder has not been measured yet.
        int placeholderHeight = placeholderView.getMeasuredHeight();
        lastInsets = insets;
        L.EdgeInsets systemInsets = insets.a.f(systemBarsTypes);
        L.EdgeInsets imeInsets = insets.a.f(imeType);
        boolean isKeyboardOnPrompt = insets.a.p(imeType);
        int topMarginKeyboardShown = systemInsets.top + marginPx;
        // Pulls the view up by the placeholder, less the top bar inset: placeholder 120 and top
        // inset 60 give a top margin of -60.
        int heightKeyboardHidden = -1 * placeholderHeight + systemInsets.top;
        // Whichever bottom inset is larger: IME 800 and navigation bar 48 give 800, and keyboard
        // hidden with 48 gives 48.
        int heightKeyboardHiddenContained = Math.max(imeInsets.bottom, systemInsets.bottom);
        // With placeholder 120 and margin 30, 150 exceeds a hidden-keyboard value of 48, so the
        // offset goes into a negative bottom margin rather than into the padding.
        boolean heightTooBig = placeholderHeight + marginPx > heightKeyboardHiddenContained;
        if (isKeyboardOnPrompt) {
            if (!isSheetShown) {
                forParent.topMargin = heightKeyboardHidden;
                forParent.bottomMargin = 0;
                crispBottomSheet.setPadding(
                        0,
                        0,
                        0,
                        heightKeyboardHiddenContained
                );
            } else {
                // Placeholder 120 and margin 30 give -150; onProgress moves the view up by this
                // amount as the animation runs.
                translation = -placeholderHeight - marginPx;
                forParent.topMargin = topMarginKeyboardShown;
                forParent.bottomMargin = heightTooBig ? translation : 0;
                crispBottomSheet.setPadding(
                        0,
                        0,
                        0,
                        heightKeyboardHiddenContained + (heightTooBig ? 0 : translation)
                );
            }
        } else {
            forParent.bottomMargin = 0;
            if (!isSheetShown) {
                forParent.topMargin = topMarginKeyboardShown;
                crispBottomSheet.setPadding(
                        0,
                        0,
                        0,
                        heightKeyboardHiddenContained
                );
            } else {
                // The opposite sign: the view is offset down by 150 while the keyboard leaves, and
                // the extra padding below keeps the sheet's content clear of that offset.
                translation = placeholderHeight + marginPx;
                forParent.topMargin = heightKeyboardHidden;
                crispBottomSheet.setPadding(
                        0,
                        0,
                        0,
                        heightKeyboardHiddenContained + placeholderHeight + marginPx
                );
            }
        }
        // Only the side insets become root padding; the vertical ones are already handled through
        // the margins and the sheet padding.
        view.setPadding(
                systemInsets.left,
                0,
                systemInsets.right,
                0
        );
        // Trigger a layout redraw
        view.setLayoutParams(forParent);
        return insets;
    }

    @Override
    public void onPrepare(h0_2 animation) {
        if (animation == null) {
            return;
        }
        List<h0_2> animations = Collections.singletonList(animation);
        // Wraps the single animation to reuse the list search; any animation without the IME bit
        // clears the flag.
        this.isSheetShown = findImeAnimation(animations) != null;
    }

    @Override
    public A0_2 onProgress(
            A0_2 insets,
            List<h0_2> runningAnimations
    ) {
        if (isSheetShown) {
            h0_2 imeAnim = findImeAnimation(runningAnimations);
            if (imeAnim != null && rootView != null) {
                // The stored translation is scaled by the value read from the IME animation, so
                // the view moves in step with it.
                float multiplier = imeAnim.a.c();
                rootView.setTranslationY(translation * multiplier);
            }
        }
        return insets;
    }

    @Override
    public void onEnd(h0_2 animation) {
        if (animation == null) {
            return;
        }
        if (isSheetShown) {
            // The flag and translation are cleared before the stored insets are handed on, and the
            // translation of 0 then removes the offset.
            isSheetShown = false;
            translation = 0;
            if (rootView != null && lastInsets != null) {
                T_2.b(rootView, lastInsets);
                rootView.setTranslationY(translation);
            }
        }
    }

    /**
     * Filters animations and find the IME animation among the list.
     *
     * @param animations running animation list.
     * @return keyboard animation if exists, null otherwise.
     */
    private static h0_2 findImeAnimation(List<h0_2> animations) {
        for (h0_2 anim : animations) {
            // Returns the first animation whose type bits include the IME mask, or null when none
            // does, including for an empty list.
            if ((anim.a.d() & imeType) != 0) {
                return anim;
            }
        }
        return null;
    }
}
