/*
 * A java.util.function.Consumer whose kind picks an action applied to the argument itself: pause,
 * play or release a player, update a u0_2 object under its lock, style a dialog window, or attach
 * a back-key listener. It keeps no state beyond the kind, so one instance can be reused for any
 * number of arguments of the matching type.
 */
package app.tools;

import V3.u0_2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.torroro.rag.view.dialog.BackKeyListener;

import java.util.function.Consumer;

public final class MultiActionConsumer implements Consumer {
    /**
     * Kinds 0 to 5 have their own branch; every other value gets the default back-key listener.
     */
    public final int kind;

    public MultiActionConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((Player) obj).pause();
                return;
            case 1:
                ((Player) obj).play();
                return;
            case 2:
                // Releases the player and everything attached to it
                ((ExoPlayer) obj).release();
                return;
            case 3:
                u0_2 target = (u0_2) obj;
                // All three steps run while holding the target's own monitor, so other code
                // synchronized on the same object sees them together.
                synchronized (target) {
                    W4.a_2.l(target.j);
                    target.m = true;
                    target.b(false);
                }
                return;
            case 4:
                // Full-screen, transparent dialog window
                Window window = ((Dialog) obj).getWindow();
                // getWindow can return null, and in that case the dialog is left unstyled instead
                // of failing.
                if (window != null) {
                    window.getDecorView().setSystemUiVisibility(768);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setGravity(17);
                    window.setLayout(-1, -1);
                }
                return;
            case 5:
                ((Dialog) obj).setOnKeyListener(new BackKeyListener(0));
                return;
            default:
                ((Dialog) obj).setOnKeyListener(new BackKeyListener(1));
                return;
        }
    }
}
