/*
 * A single Runnable type serves many unrelated posted jobs. kind picks a branch in run, and target
 * is cast to the type that branch expects, so a task built with a mismatched pair fails with
 * ClassCastException only when it runs. Some branches re-post the same instance: the player poller
 * every 500 ms, the auto-scroll on each animation frame, and the scheduler loop when a task
 * throws. Kinds 25 and 28 chain to other DispatchTask instances, and any kind without its own case
 * falls through to the wake-lock timeout release.
 */
package app.rallelor;

import client.ApiClient;
import concurrent.ScheduledTask;
import concurrent.TaskLane;
import concurrent.TaskScheduler;
import connection.ClientConnection;
import connection.ConnectionHost;
import controls.PendingUpdate;
import controls.StateController;
import databinding.VideoMosaicBinding;
import datepicker.ColumnState;
import datepicker.DatePicker;
import datepicker.GridColumn;
import emitter.EventEmitter;
import engine.EngineSocket;
import engine.PingTimeoutTask;
import engine.Ref;
import engine.SocketTransport;
import engine.UpgradeState;
import events.EventLoop;
import frames.Frame;
import menus.PanelMenu;
import nativead.BidAd;
import nativead.BoundTask;
import nativead.PayloadTask;
import power.WakeLockHolder;
import rpc.PendingCall;
import socket.ReconnectTask;
import socket.SocketManager;
import tasks.TaskSource;
import text.TextHolder;
import transports.BufferedTransport;
import transports.ChannelTransport;
import views.PendingImeView;
import views.StateView;

import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.T_2;
import androidx.media3.exoplayer.ExoPlayer;

import com.torroro.rag.view.rallelor.RalleLorActivity;
import com.lorradex.ob.Downloader;
import com.lorradex.ob.ResumeTask;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several small tasks, chosen by kind, against the target object.
public final class DispatchTask implements Runnable {
    /**
     * Values 0 through 28 have their own cases; any other value runs the wake-lock branch.
     */
    public final int kind;
    /**
     * Cast in run to the type the branch expects. Several kinds reach their real object through a
     * field of it, such as Ref.value, ReconnectTask.owner or PingTimeoutTask.socket.
     */
    public final Object target;

    /**
     * Fixes kind 12 and keeps source as the target.
     */
    public DispatchTask(ConnectionHost host, TaskSource source) {
        this.kind = 12;
        this.target = source;
    }

    /**
     * The caller must pair the kind with a target of the matching type; nothing is checked until
     * run casts it.
     */
    public DispatchTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Progress poller for the player. positionMs receives the duration, and the seek
                // bar max and duration text follow it. The position text and progress change only
                // when not paused. A missing binding throws Kotlin's uninitialized-property
                // exception.
                RalleLorActivity ralleLorActivity = (RalleLorActivity) this.target;
                ExoPlayer player = ralleLorActivity.player;
                if (player != null) {
                    ralleLorActivity.positionMs = player.getDuration();
                    long position = player.getCurrentPosition();
                    long total = ralleLorActivity.positionMs;
                    // Skips the UI when the duration is zero or unknown, since ExoPlayer reports
                    // an unknown duration as a negative value. The longs are cast to int for the
                    // seek bar, so a 90,000 ms clip gives max 90000.
                    if (total > 0) {
                        VideoMosaicBinding ralleLorBinding = ralleLorActivity.binding;
                        if (ralleLorBinding != null) {
                            ralleLorBinding.durationText.setText(RalleLorActivity.formatTime(total));
                            VideoMosaicBinding ralleLorBinding2 = ralleLorActivity.binding;
                            if (ralleLorBinding2 != null) {
                                ralleLorBinding2.sbStrength.setMax((int) total);
                                if (!ralleLorActivity.paused) {
                                    VideoMosaicBinding ralleLorBinding3 = ralleLorActivity.binding;
                                    if (ralleLorBinding3 != null) {
                                        ralleLorBinding3.positionText.setText(RalleLorActivity.formatTime(position));
                                        VideoMosaicBinding ralleLorBinding4 = ralleLorActivity.binding;
                                        if (ralleLorBinding4 != null) {
                                            ralleLorBinding4.sbStrength.setProgress((int) position);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                // Re-posts itself every 500 ms even when player is null, so polling continues
                // while the player is absent.
                ralleLorActivity.mainHandler.postDelayed(this, 500);
                return;
            }
            case 1: {
                BidAd bidAd = (BidAd) this.target;
                // The CPM is truncated to int, so 2.9 is reported as 2.
                bidAd.ad.sendWinNotification((int) bidAd.getCpm());
                return;
            }
            case 2: {
                PendingUpdate loginPagerAdapter = (PendingUpdate) this.target;
                // The flag is cleared before update runs, so a request made during update already
                // sees it clear.
                loginPagerAdapter.updatePending = false;
                loginPagerAdapter.update();
                return;
            }
            case 3: {
                ResumeTask downloadTask = (ResumeTask) this.target;
                Downloader.getInstance(downloadTask.context).resume(downloadTask.entry.getId());
                return;
            }
            case 4:
                ((StateController) this.target).setState(0);
                return;
            case 5: {
                IOException timeout = new IOException("TIMEOUT");
                // The IOException with message TIMEOUT goes to fail, and the warning is logged
                // only when fail returns true.
                if (((PendingCall) this.target).fail(timeout)) {
                    Log.w("Rpc", "No response");
                }
                return;
            }
            case 6: {
                androidx.appcompat.app.K_2 actionBar = (androidx.appcompat.app.K_2) this.target;
                androidx.appcompat.app.y_2 windowCallback = actionBar.b;
                Menu menu = actionBar.q();
                // Updates are paused and resumed only when the menu is a PanelMenu. The finally
                // block resumes them even if a callback throws, and clear runs on any menu.
                PanelMenu panelMenu = menu instanceof PanelMenu ? (PanelMenu) menu : null;
                if (panelMenu != null) {
                    panelMenu.pauseUpdates();
                }
                try {
                    menu.clear();
                    // If the callback declines to create or prepare panel 0, the menu is cleared
                    // again so no partly built items remain. onPreparePanel is skipped when
                    // onCreatePanelMenu returns false.
                    if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (panelMenu != null) {
                        panelMenu.resumeUpdates();
                    }
                }
            }
            case 7: {
                androidx.core.widget.d_2 scrollHelper = (androidx.core.widget.d_2) this.target;
                // Runs only while o is true. Each pass scrolls the list by a computed delta and
                // re-posts itself for the next animation frame; the loop stops when o is set to
                // false.
                if (scrollHelper.o) {
                    boolean needsStart = scrollHelper.m;
                    androidx.core.widget.a_2 scroller = scrollHelper.a;
                    // On the first pass with needsStart set, the scroller's e and f are set to
                    // now, g to -1 and h to 0.5, which lets the f != 0 check below pass.
                    if (needsStart) {
                        scrollHelper.m = false;
                        long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        scroller.g = -1L;
                        scroller.f = startTime;
                        scroller.h = 0.5f;
                    }
                    // Stops when g is positive and more than i ms have passed since g, or when e()
                    // returns false.
                    if ((scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) || !scrollHelper.e()) {
                        scrollHelper.o = false;
                        return;
                    }
                    boolean cancelTouch = scrollHelper.n;
                    View view = scrollHelper.c;
                    if (cancelTouch) {
                        scrollHelper.n = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // A cancel event (action 3, MotionEvent.ACTION_CANCEL) is sent to the view
                        // once while cancelTouch is set, and it is recycled right after.
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        view.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    if (scroller.f != 0) {
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - scroller.f;
                        scroller.f = currentAnimationTimeMillis;
                        // delta = elapsed × (4v − 4v²) × d. The middle factor peaks at 1 for v =
                        // 0.5 and is 0 at v = 0 and v = 1; for example, 16 ms elapsed, v 0.5 and d
                        // 2 give 32.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d);
                        scrollHelper.q.scrollListBy(delta);
                        WeakHashMap viewMap = T_2.a;
                        // Posting on the next animation frame keeps the scroll going until one of
                        // the stop checks above sets o to false.
                        view.postOnAnimation(this);
                        return;
                    }
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                return;
            }
            case 8:
                ((androidx.leanback.widget.p_2) this.target).requestLayout();
                return;
            case 9: {
                androidx.viewpager.widget.l_2 pager = (androidx.viewpager.widget.l_2) this.target;
                pager.setScrollState(0);
                pager.populate();
                return;
            }
            case 10:
                ((ClientConnection) this.target).dispatch();
                return;
            case 11: {
                ApiClient apiClient = ((ClientConnection) ((androidx.leanback.widget.j) this.target).b).client;
                // The disconnect reason is the client's class name followed by a signed-out
                // message.
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 12:
                throw null;
            case 13: {
                View endIcon = ((TextInputLayout) this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                // jumpDrawablesToCurrentState after the click makes the icon's drawables skip
                // their state-transition animation.
                endIcon.performClick();
                endIcon.jumpDrawablesToCurrentState();
                return;
            }
            case 14: {
                TextView textView = (TextView) ((TextHolder) this.target).view;
                // Setting the text to its own current value makes the TextView apply the same text
                // again.
                textView.setText(textView.getText());
                return;
            }
            // Worker loop. It takes tasks from the scheduler one at a time, holding the
            // scheduler's lock only while picking the next, and returns once nextTask gives null.
            case 15:
                while (true) {
                    TaskScheduler scheduler = (TaskScheduler) this.target;
                    ScheduledTask task;
                    synchronized (scheduler) {
                        task = scheduler.nextTask();
                    }
                    if (task == null) {
                        return;
                    }
                    TaskLane lane = task.queue;
                    TaskScheduler runner = (TaskScheduler) this.target;
                    // The start time is measured only when FINE logging is on; otherwise -1 marks
                    // it unused.
                    boolean isLoggable = TaskScheduler.logger.isLoggable(Level.FINE);
                    long startNanos;
                    if (isLoggable) {
                        androidx.leanback.widget.E_2 backend = lane.scheduler.backend;
                        startNanos = System.nanoTime();
                        TaskScheduler.log(task, lane, "starting");
                    } else {
                        startNanos = -1L;
                    }
                    try {
                        TaskScheduler.runTask(runner, task);
                    } catch (Throwable th) {
                        try {
                            ((ThreadPoolExecutor) runner.backend.b).execute(this);
                            throw th;
                        } finally {
                            if (isLoggable) {
                                androidx.leanback.widget.E_2 backend = lane.scheduler.backend;
                                TaskScheduler.log(task, lane, "failed a run in ".concat(okhttp3.internal.concurrent.TaskLoggerKt.formatDuration(System.nanoTime() - startNanos)));
                            }
                        }
                    }
                    // On success the run time is logged, and the loop moves on to the next task.
                    if (isLoggable) {
                        androidx.leanback.widget.E_2 backend = lane.scheduler.backend;
                        TaskScheduler.log(task, lane, "finished run in ".concat(okhttp3.internal.concurrent.TaskLoggerKt.formatDuration(System.nanoTime() - startNanos)));
                    }
                }
            case 16: {
                TextView textView2 = (TextView) this.target;
                // Same re-apply of the current text as kind 14, on a TextView target directly.
                textView2.setText(textView2.getText());
                return;
            }
            case 17: {
                StateView stateView = (StateView) this.target;
                stateView.pendingState = null;
                stateView.drawableStateChanged();
                return;
            }
            case 18: {
                PendingImeView searchAutoComplete = (PendingImeView) this.target;
                if (searchAutoComplete.f) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.f = false;
                    return;
                }
                return;
            }
            case 19:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 20: {
                SocketManager manager = (SocketManager) ((ReconnectTask) this.target).owner;
                // Does nothing once the manager is closing; otherwise it emits reconnect_attempt
                // with the backoff's attempt count.
                if (!manager.closing) {
                    SocketManager.logger.fine("attempting reconnect");
                    manager.emit("reconnect_attempt", manager.backoff.attempts);
                    // closing is read again after emit, so a close made during the event stops the
                    // retry from being posted.
                    if (!manager.closing) {
                        androidx.leanback.widget.j retry = new androidx.leanback.widget.j(this, 12);
                        EventLoop.execute(new BoundTask(manager, 6, retry));
                        return;
                    }
                    return;
                }
                return;
            }
            case 21: {
                int[] columns = new int[3];
                DatePicker datePicker = (DatePicker) this.target;
                // The three columns come from v, u and w and are walked from index 2 down to 0. A
                // column with a negative index is skipped.
                columns[0] = datePicker.v;
                columns[1] = datePicker.u;
                columns[2] = datePicker.w;
                int atMinimum = 1;
                int atMaximum = 1;
                for (int index = 2; index >= 0; index--) {
                    int column = columns[index];
                    if (column >= 0) {
                        int calendarField = DatePicker.D[index];
                        ArrayList columnStates = datePicker.d;
                        ColumnState columnState;
                        if (columnStates == null) {
                            columnState = null;
                        } else {
                            columnState = (ColumnState) columnStates.get(column);
                        }
                        int minChanged;
                        // While atMinimum is still 1, the column's lower bound comes from z;
                        // otherwise it comes from B's actual minimum. The upper bound works the
                        // same way with atMaximum, A and B's actual maximum.
                        if (atMinimum != 0) {
                            int min = datePicker.z.get(calendarField);
                            if (min == columnState.min) {
                                minChanged = 0;
                            } else {
                                columnState.min = min;
                                minChanged = 1;
                            }
                        } else {
                            int actualMinimum = datePicker.B.getActualMinimum(calendarField);
                            if (actualMinimum == columnState.min) {
                                minChanged = 0;
                            } else {
                                columnState.min = actualMinimum;
                                minChanged = 1;
                            }
                        }
                        int maxChanged;
                        if (atMaximum != 0) {
                            int max = datePicker.A.get(calendarField);
                            if (max == columnState.max) {
                                maxChanged = 0;
                            } else {
                                columnState.max = max;
                                maxChanged = 1;
                            }
                        } else {
                            int actualMaximum = datePicker.B.getActualMaximum(calendarField);
                            if (actualMaximum == columnState.max) {
                                maxChanged = 0;
                            } else {
                                columnState.max = actualMaximum;
                                maxChanged = 1;
                            }
                        }
                        int changed = minChanged | maxChanged;
                        // atMinimum stays 1 only while B equals z in every field walked so far, so
                        // a later column is bounded by z only when the earlier fields sit at z's
                        // values. For example, if B differs from z at index 2, indexes 1 and 0 use
                        // B's actual minimum.
                        atMinimum &= datePicker.B.get(calendarField) == datePicker.z.get(calendarField) ? 1 : 0;
                        atMaximum &= datePicker.B.get(calendarField) == datePicker.A.get(calendarField) ? 1 : 0;
                        // a is called only when this column's min or max changed.
                        if (changed != 0) {
                            datePicker.a(columns[index], columnState);
                        }
                        int columnIndex = columns[index];
                        int value = datePicker.B.get(calendarField);
                        ColumnState current = (ColumnState) datePicker.d.get(columnIndex);
                        // The grid's selected position is the value minus the column min, so value
                        // 15 with min 1 selects position 14. Nothing happens when the value is
                        // unchanged.
                        if (current.value != value) {
                            current.value = value;
                            GridColumn gridView = (GridColumn) datePicker.c.get(columnIndex);
                            if (gridView != null) {
                                gridView.setSelectedPosition(value - ((ColumnState) datePicker.d.get(columnIndex)).min);
                            }
                        }
                    }
                }
                return;
            }
            case 22: {
                EngineSocket engineSocket = ((PingTimeoutTask) this.target).socket;
                if (engineSocket.readyState != 4) {
                    engineSocket.onClose("ping timeout", null);
                    return;
                }
                return;
            }
            case 23: {
                Ref ref = (Ref) this.target;
                UpgradeState upgradeState = (UpgradeState) ref.value;
                if (!upgradeState.failed[0] && 4 != upgradeState.socket.readyState) {
                    EngineSocket.logger.fine("changing transport and sending upgrade packet");
                    Object[] args = new Object[1];
                    UpgradeState upgrade = (UpgradeState) ref.value;
                    // The upgrade steps run in this order: cleanup, switch the socket to the new
                    // transport, queue an upgrade frame on that transport through the event loop,
                    // emit upgrade with it, drop it from the holder, clear upgrading and flush.
                    upgrade.cleanup[0].run();
                    EngineSocket.setTransport(upgrade.socket, upgrade.transport[0]);
                    Frame[] packets = {new Frame("upgrade", null)};
                    SocketTransport transport = upgrade.transport[0];
                    EventLoop.execute(new PayloadTask(transport, 7, packets));
                    EventEmitter eventEmitter = upgrade.socket;
                    // args[0] is filled before transport[0] is set to null, so listeners receive
                    // the transport.
                    args[0] = upgrade.transport[0];
                    eventEmitter.emit("upgrade", args);
                    upgrade.transport[0] = null;
                    EngineSocket upgradedSocket = upgrade.socket;
                    upgradedSocket.upgrading = false;
                    upgradedSocket.flush();
                    return;
                }
                return;
            }
            case 24: {
                BufferedTransport bufferedTransport = (BufferedTransport) this.target;
                bufferedTransport.writable = true;
                bufferedTransport.emit("drain");
                return;
            }
            case 25:
                ((DispatchTask) ((Ref) this.target).value).run();
                return;
            case 26: {
                ChannelTransport channelTransport = (ChannelTransport) ((androidx.core.view.i) this.target).b;
                Logger logger = ChannelTransport.logger;
                // state is set to 3 before close is emitted, so listeners see the new state.
                channelTransport.state = 3;
                channelTransport.emit("close");
                return;
            }
            case 27: {
                // The target here is a DispatchTask whose own target is the transport; case 28
                // builds exactly that wrapper.
                ChannelTransport drainedTransport = (ChannelTransport) ((DispatchTask) this.target).target;
                drainedTransport.writable = true;
                drainedTransport.emit("drain");
                return;
            }
            case 28:
                // Defers the drain to the event loop through a kind-27 task wrapping this one, so
                // a kind-28 task must hold a ChannelTransport.
                EventLoop.schedule(new DispatchTask(this, 27));
                return;
            default: {
                // Forced release of a wake lock on timeout, done under its lock. After logging,
                // one release is tried; if the lock is still held, count is set to 1 and
                // releaseAll is called.
                WakeLockHolder wakeLockHolder = (WakeLockHolder) this.target;
                Object lock;
                lock = wakeLockHolder.lock;
                synchronized (lock) {
                    if (wakeLockHolder.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLockHolder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLockHolder.release();
                        if (wakeLockHolder.isHeld()) {
                            wakeLockHolder.count = 1;
                            wakeLockHolder.releaseAll();
                        }
                    }
                }
                return;
            }
        }
    }
}
