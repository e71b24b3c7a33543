package app.tools;

import B0.v_2;

import V3.D_2;
import V3.m0_2;
import V3.u0_2;
import V3.x_2;

import V4.q;

import W4.E_2;
import W4.z_2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioTrack;
import android.media.Spatializer;
import android.os.Handler;
import android.view.Surface;
import android.view.Window;

import com.torroro.rag.view.dialog.DialogKeyListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Runs one fixed action on the accepted object, chosen by kind. The object must be of the type
 * that case casts to, or a ClassCastException is thrown.
 */
public final class MultiActionConsumer implements Consumer {
    public final int kind;

    public MultiActionConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((G3.c_2) obj).t();
                return;
            case 1:
                ((G3.c_2) obj).u();
                return;
            case 2:
                // Releases the player and everything attached to it
                x_2 player = (x_2) obj;
                // The identity hash in hex tells apart log lines from different player instances
                // released in the same process.
                StringBuilder sb2 = new StringBuilder("Release ");
                sb2.append(Integer.toHexString(System.identityHashCode(player)));
                sb2.append(" [ExoPlayerLib/2.19.1] [");
                sb2.append(E_2.e);
                sb2.append("] [");
                HashSet hashSet = V3.E_2.a;
                String str;
                synchronized (V3.E_2.class) {
                    str = V3.E_2.b;
                }
                sb2.append(str);
                sb2.append("]");
                W4.a_2.z("ExoPlayerImpl", sb2.toString());
                player.j0();
                int sdkInt = E_2.a;
                AudioTrack audioTrack;
                // The separate AudioTrack exists only below API 21, so it is released and cleared
                // only there.
                if (sdkInt < 21 && (audioTrack = player.Q) != null) {
                    audioTrack.release();
                    player.Q = null;
                }
                player.B.e();
                player.D.getClass();
                player.E.getClass();
                V3.c_2 focusManager = player.C;
                focusManager.c = null;
                focusManager.a();
                D_2 internalPlayer = player.m;
                boolean released;
                synchronized (internalPlayer) {
                    released = true;
                    // released stays true when the internal player is already flagged or its
                    // thread is dead. Otherwise it takes the flag's value after the call below.
                    if (!internalPlayer.y && internalPlayer.j.getThread().isAlive()) {
                        internalPlayer.h.d(7);
                        internalPlayer.j0(new L0.p_2(internalPlayer, 2), internalPlayer.u);
                        released = internalPlayer.y;
                    }
                }
                // If the internal player did not report release, event 10 is queued to listeners
                // before the queue is flushed.
                if (!released) {
                    player.n.f(10, new V3.l_2(1));
                }
                player.n.e();
                player.k.a.removeCallbacksAndMessages(null);
                V4.e_2 meter = player.v;
                W3.d_2 collector = player.t;
                // CopyOnWriteArrayList iterates over a snapshot, so removing entries inside the
                // loop throws no ConcurrentModificationException. Only entries owned by this
                // player's collector are marked and dropped.
                CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) ((q) meter).b.b;
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    V4.d_2 holder = (V4.d_2) it.next();
                    if (holder.b == collector) {
                        holder.c = true;
                        listeners.remove(holder);
                    }
                }
                m0_2 state = player.i0;
                if (state.o) {
                    player.i0 = state.a();
                }
                m0_2 nextState = player.i0.g(1);
                player.i0 = nextState;
                m0_2 resetState = nextState.b(nextState.b);
                player.i0 = resetState;
                resetState.p = resetState.r;
                player.i0.q = 0L;
                W3.d_2 releasingCollector = player.t;
                z_2 handler = releasingCollector.h;
                W4.a_2.m(handler);
                handler.c(new v_2(releasingCollector, 25));
                T4.o_2 selector = (T4.o_2) player.j;
                // The Spatializer API exists from API 32 only. Its listener is removed under the
                // selector's lock.
                synchronized (selector.c) {
                    if (sdkInt >= 32) {
                        O0.o_2 spatializerHolder = selector.h;
                        if (spatializerHolder != null) {
                            O0.n_2 stateListener = (O0.n_2) spatializerHolder.d;
                            // Both references are cleared after removal, so a second release skips
                            // this block instead of removing the listener twice.
                            if (stateListener != null && ((Handler) spatializerHolder.c) != null) {
                                ((Spatializer) spatializerHolder.b).removeOnSpatializerStateChangedListener(stateListener);
                                ((Handler) spatializerHolder.c).removeCallbacksAndMessages(null);
                                spatializerHolder.c = null;
                                spatializerHolder.d = null;
                            }
                        }
                    }
                }
                selector.a = null;
                selector.b = null;
                player.Y();
                Surface surface = player.S;
                // The surface is nulled after release so it is never released twice.
                if (surface != null) {
                    surface.release();
                    player.S = null;
                }
                player.d0 = J4.c_2.b;
                return;
            case 3:
                u0_2 target = (u0_2) obj;
                // The flag and the following call run under the target's lock, so other holders of
                // that lock see them together.
                synchronized (target) {
                    W4.a_2.l(target.j);
                    target.m = true;
                    target.b(false);
                }
                return;
            case 4:
                // Full-screen, transparent dialog window
                Window window = ((Dialog) obj).getWindow();
                if (window != null) {
                    // 768 is LAYOUT_STABLE plus LAYOUT_FULLSCREEN, so content is laid out behind
                    // the system bars.
                    window.getDecorView().setSystemUiVisibility(768);
                    // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. With the transparent
                    // background below, the dialog draws edge to edge.
                    window.addFlags(Integer.MIN_VALUE);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    // 17 is Gravity.CENTER, and -1 in setLayout is MATCH_PARENT for both width and
                    // height.
                    window.setGravity(17);
                    window.setLayout(-1, -1);
                }
                return;
            case 5:
                ((Dialog) obj).setOnKeyListener(new DialogKeyListener(0));
                return;
            default:
                ((Dialog) obj).setOnKeyListener(new DialogKeyListener(1));
                return;
        }
    }
}
