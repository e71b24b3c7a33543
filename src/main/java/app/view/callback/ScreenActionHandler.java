/*
 * One class serves many unrelated callback interfaces. The kind set by the constructor and the
 * untyped target object decide which code runs and what target is cast to. onFailure and onSuccess
 * switch on kind to drive a dialog, a paged fragment, a profile screen or the welcome flow. The
 * other methods each cast target to the one type they expect, such as a connection manager, a byte
 * buffer, a pending future or an insets panel. Callers must pair each method with a matching
 * target, since a non-null target of another type throws ClassCastException at the cast.
 */
package app.view.callback;

import android.os.Build;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.C_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.view.B_2;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.z_2;
import androidx.core.widget.NestedScrollView;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.bytedance.sdk.openadsdk.CSJAdError;

import app.download.list.GalleryAdapter;

import com.google.common.base.Splitter;

import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanAppControl;
import com.torroro.rag.model.bean.HttpBeanUserInfo;
import com.torroro.rag.view.dialog.AudioDialog;
import com.torroro.rag.view.dialog.DialogListener;
import com.torroro.rag.view.main.MainActivity;
import com.torroro.rag.view.material.MaterialFragment;
import com.torroro.rag.view.mine.PersonalCenterActivity;
import com.torroro.rag.view.welcome.WelcomeActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.media2.CommonUtils;

import app.config.AppConfig;

import connection.ConnectionManager;
import connection.EngineSocket;

import constants.AppConstants;

import download.DownloadSingleTask;

import events.EventQueue;

import future.FailureValue;
import future.ResolvableValue;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.logging.Logger2;

import media.StreamCallback;

import app.ads.adapter.ResultCallback;

import packets.SocketPacket;

import pending.PendingFuture;

import runnables.IndexedCallback;

import runner.DelayedTask;

import splash.SplashAdLoader;
import splash.SplashInitCallback;

import state.StateValue;

import tasks.WriteTask;

import text.SplitIterator;
import text.SplitStrategy;

import work.PayloadTask;

public final class ScreenActionHandler implements OnApplyWindowInsetsListener, MenuPresenter.Callback, ResultCallback, SplitStrategy, MenuBuilder.Callback, StreamCallback {
    // Selects which behaviour the shared callback methods run
    public final int kind;
    /**
     * Each callback casts this to its own type; the (int, boolean) constructor leaves it null
     * until it is assigned from outside.
     */
    public Object target;

    /**
     * value is ignored here.
     */
    public ScreenActionHandler(int kind, boolean value) {
        this.kind = kind;
    }

    public ScreenActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 20 gets a fresh AtomicReference starting at StateValue.INITIAL; every other kind gets a
     * 10-byte ParsableByteArray, the buffer parseStream reads each tag header into.
     */
    public ScreenActionHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                this.target = new AtomicReference<>(StateValue.INITIAL);
                return;
            default:
                this.target = new ParsableByteArray(10);
                return;
        }
    }

    /**
     * Only imageView is kept, as target, with kind 18; the layout and text views are not stored.
     */
    public ScreenActionHandler(ConstraintLayout layout, AppCompatImageView imageView,
            AppCompatTextView textView1, AppCompatTextView textView2,
            AppCompatTextView textView3) {
        this.kind = 18;
        this.target = imageView;
    }

    /**
     * Kind 3. On API 30 and up, target is a B_2 built from the view with its c set to the view;
     * below that it is a z_2.
     */
    public ScreenActionHandler(View view) {
        this.kind = 3;
        if (Build.VERSION.SDK_INT >= 30) {
            B_2 controller = new B_2(view, 0);
            controller.c = view;
            this.target = controller;
        } else {
            this.target = new z_2(view, 0);
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        Toolbar toolbar = (Toolbar) target;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusClosing) {
        C_2 delegate = (C_2) target;
        delegate.s(menu);
    }

    @Override
    public Iterator iterateMatches(Splitter splitter, CharSequence sequence) {
        return new SplitIterator(this, splitter, sequence, 0);

    }

    /**
     * Queues each String as a WriteTask and each byte[] as a PayloadTask on the manager's engine,
     * skipping other types. For example, payloads {"a", bytes, 5} post two tasks and ignore 5. It
     * then clears the encoding flag and sends at most one buffered packet.
     */
    public void sendPayloads(Object[] payloads) {
        int length = payloads.length;
        for (int i = 0; i < length; i++) {
            Object payload = payloads[i];
            ConnectionManager manager = (ConnectionManager) target;
            if (payload instanceof String) {
                EngineSocket engine = manager.engine;
                String text = (String) payload;
                EventQueue.post(new WriteTask(6, engine, text, false));
            } else if (payload instanceof byte[]) {
                EngineSocket engine = manager.engine;
                byte[] bytes = (byte[]) payload;
                EventQueue.post(new PayloadTask(engine, 7, bytes));
            }
        }
        ConnectionManager manager = (ConnectionManager) target;
        manager.encoding = false;
        ArrayList packetBuffer = manager.packetBuffer;
        if (packetBuffer.isEmpty() || manager.encoding) {
            return;
        }
        // Removing index 0 sends the oldest buffered packet first.
        manager.sendPacket((SocketPacket) packetBuffer.remove(0));
    }

    public void onLoadFailed(CSJAdError error) {
        // Logs the ad error's code and message, then closes the SplashAdLoader held in target.
        Logger2.log("splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
        ((SplashAdLoader) target).close();
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        Toolbar toolbar = (Toolbar) target;
        // Returning false reports the item as not handled here.
        return false;
    }

    /**
     * Peeks consecutive ID3 tags at the input's current position, decodes only the first with the
     * frame predicate, and skips the rest. It then leaves the peek position just past all of them.
     * It returns null when no tag starts there.
     */
    public Metadata parseStream(ExtractorInput input, Id3Decoder.FramePredicate framePredicate) throws IOException {
        ParsableByteArray reader = (ParsableByteArray) target;
        int totalSize = 0;
        Metadata metadata = null;
        while (true) {
            try {
                // Input shorter than the 10-byte header ends the scan instead of failing.
                input.peekFully(reader.getData(), 0, 10);
            } catch (EOFException endOfInput) {
                break;
            }
            reader.setPosition(0);
            int tagId = reader.readUnsignedInt24();
            // 4801587 is 0x494433, the "ID3" tag header
            if (tagId != 4801587) {
                break;
            }
            // Skips the version and flags bytes to reach the 4-byte synchsafe size.
            reader.skipBytes(3);
            int bodySize = reader.readSynchSafeInt();
            // The size field excludes the 10-byte header; a body of 1000 gives tagSize 1010.
            int tagSize = bodySize + 10;
            if (metadata == null) {
                byte[] tagBytes = new byte[tagSize];
                System.arraycopy(reader.getData(), 0, tagBytes, 0, 10);
                // The header already peeked is copied first, then the body is peeked after it;
                // passing false makes a truncated body throw instead of returning.
                input.peekFully(tagBytes, 10, bodySize, false);
                metadata = new Id3Decoder(framePredicate).decode(tagBytes, tagSize);
            } else {
                // Later tags are only stepped over, so only the first tag's metadata is returned.
                input.advancePeekPosition(bodySize);
            }
            totalSize += tagSize;
        }
        // Rewinding and re-advancing leaves the peek position exactly after all tags; tags of 1010
        // and 50 bytes leave it at 1060.
        input.resetPeekPosition();
        input.advancePeekPosition(totalSize);
        return metadata;
    }

    /**
     * The compare-and-set from null means only a future with no value yet takes the failure, and
     * only that winning call runs complete; later calls are dropped.
     */
    public void setFailure(Exception exception) {
        PendingFuture future = (PendingFuture) target;
        FailureValue failure = new FailureValue(exception);
        if (ResolvableValue.HELPER.casValue(future, null, failure)) {
            ResolvableValue.complete(future);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        C_2 delegate = (C_2) target;
        Window.Callback callback = delegate.l.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsPanel panel = (InsetsPanel) target;
        int left = insets.getSystemWindowInsetLeft();
        panel.insetLeft = left;
        panel.insetTop = insets.getSystemWindowInsetTop();
        panel.insetRight = insets.getSystemWindowInsetRight();
        panel.applyInsets();
        return insets;
    }

    @Override
    public void onFailure(HttpBean httpBean) {
        switch (this.kind) {
            case 6:
                AudioDialog dialog = (AudioDialog) this.target;
                if (dialog.isAdded()) {
                    Logger2.toast(dialog.requireContext(), httpBean.getMessage());
                    return;
                }
                return;
            case 7:
                MaterialFragment fragment = (MaterialFragment) this.target;
                if (fragment.isAdded()) {
                    ProgressBar progressBar = (ProgressBar) fragment.binding.progressBar;
                    // 8 is View.GONE, so the spinner stops once the request ends.
                    progressBar.setVisibility(8);
                    Logger2.toast(((NestedScrollView) fragment.binding.root).getContext(), httpBean.getMessage());
                    return;
                }
                return;
            case 8:
                PersonalCenterActivity activity = (PersonalCenterActivity) this.target;
                Logger2.toast(((ConstraintLayout) activity.binding.root).getContext(), httpBean.getMessage());
                return;
            default:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                if (!welcomeActivity.isDestroyed()) {
                    Logger2.toast(welcomeActivity.binding.rootLayout.getContext(), httpBean.getMessage());
                    // Moving on after the toast keeps the welcome screen from stalling on a failed
                    // request.
                    WelcomeActivity.navigateNext(welcomeActivity);
                }
                return;
        }
    }

    @Override
    public void onSuccess(HttpBean httpBean) {
        switch (this.kind) {
            case 6:
                // The TypeToken for parsing is read from the dialog's binding field. Index 2 is
                // read only when more than two entries exist.
                List list = (List) new Gson().fromJson(httpBean.getDataJson(), (TypeToken) ((AudioDialog) this.target).binding);
                if (list.size() > 2 && ((HttpBeanAppControl) list.get(2)).getIsOpen() != 0) {
                    // The dialog's listener must be a MainActivity. An open third switch starts
                    // the ad SDK and dismisses the dialog; a closed one leaves the dialog showing.
                    MainActivity listener = (MainActivity) (DialogListener) ((AudioDialog) this.target).listener;
                    CommonUtils.initAdSdk(listener, new IndexedCallback(listener, 25));
                    ((AudioDialog) this.target).dismiss();
                    return;
                }
                return;
            case 7:
                MaterialFragment fragment = (MaterialFragment) this.target;
                if (fragment.isAdded()) {
                    ProgressBar progressBar = (ProgressBar) fragment.binding.progressBar;
                    progressBar.setVisibility(8);
                    List pageItems = (List) new Gson().fromJson(httpBean.getDataJson(), fragment.listType);
                    // Page 1 replaces the whole list, notifying the removal before clearing and
                    // the insertion after adding; later pages append.
                    if (fragment.pageNum == 1) {
                        GalleryAdapter adapter = fragment.galleryAdapter;
                        ArrayList items = adapter.items;
                        if (!items.isEmpty()) {
                            adapter.notifyItemRangeRemoved(0, items.size());
                            items.clear();
                        }
                        items.addAll(pageItems);
                        adapter.notifyItemRangeInserted(0, items.size());
                    } else if (!pageItems.isEmpty()) {
                        GalleryAdapter adapter2 = fragment.galleryAdapter;
                        adapter2.items.addAll(pageItems);
                        // The insertion starts at the old size; 20 items plus a page of 10 notify
                        // start 20, count 10.
                        adapter2.notifyItemRangeInserted(adapter2.items.size() - pageItems.size(), pageItems.size());
                    } else {
                        // An empty later page returns before pageNum++, so the next request asks
                        // for the same page again.
                        Logger2.toast(((NestedScrollView) fragment.binding.root).getContext(), "没有更多了");
                        return;
                    }
                    // Advances after any page 1, even an empty one, and after any non-empty later
                    // page.
                    fragment.pageNum++;
                    return;
                }
                return;
            case 8:
                PersonalCenterActivity activity = (PersonalCenterActivity) this.target;
                HttpBeanUserInfo httpBeanUserInfo = (HttpBeanUserInfo) new Gson().fromJson(httpBean.getDataJson(), HttpBeanUserInfo.class);
                activity.viewModel.userInfo.setValue(httpBeanUserInfo);
                return;
            default:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                Gson jsonHelper = new Gson();
                List appControls = (List) jsonHelper.fromJson(httpBean.getDataJson(), welcomeActivity.controlListType);

                Logger2.log("queryAppControl: " + httpBean.getDataJson());
                Iterator it = appControls.iterator();
                while (it.hasNext()) {
                    HttpBeanAppControl httpBeanAppControl = (HttpBeanAppControl) it.next();
                    // Each control's isOpen is stored under its name; a repeated name overwrites
                    // the earlier value.
                    AppConfig.switches.put(httpBeanAppControl.getName(), Boolean.valueOf(httpBeanAppControl.getIsOpen() != 0));
                }
                // The first control gates the splash ad: an empty list or a closed first switch
                // goes straight to the next screen.
                if (appControls.isEmpty() || ((HttpBeanAppControl) appControls.get(0)).getIsOpen() == 0) {
                    WelcomeActivity.navigateNext(welcomeActivity);
                    int mode = AppConstants.mode;
                } else {
                    View container = (FrameLayout) welcomeActivity.binding.container;
                    SplashAdLoader loader = new SplashAdLoader();
                    loader.activity = welcomeActivity;
                    loader.container = container;
                    Handler handler = new Handler();
                    loader.handler = handler;
                    // The loader gets its own handler and a DelayedTask, posted below to run 2000
                    // ms later while the ad SDK starts with a callback holding the loader.
                    DelayedTask timeoutTask = new DelayedTask(loader, 23);
                    loader.timeoutTask = timeoutTask;
                    Logger2.log("ShowSplashAd");
                    // 0 is View.VISIBLE, so the container shows before the SDK starts.
                    container.setVisibility(0);
                    handler.postDelayed(timeoutTask, 2000L);
                    CommonUtils.initAdSdk(welcomeActivity, new SplashInitCallback(loader));
                }
                Boolean defaultValue = Boolean.TRUE;
                // Chunked downloading stays on when no chunked_download switch is present; it
                // turns off only when that switch maps to false.
                DownloadSingleTask.chunkEnabled = defaultValue.equals(AppConfig.switches.getOrDefault("chunked_download", defaultValue));
                return;
        }
    }
}
