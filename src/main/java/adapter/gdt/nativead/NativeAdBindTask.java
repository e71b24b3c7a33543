/*
 * Runnable that holds all of its arguments as plain Objects and picks its work by kind. Kinds 0, 1
 * and 2 cast target to GdtNativeUnifiedAd, GdtNativeUnifiedAdLegacy or GdtNativeAdVariant, convert
 * the stored function into a MediationViewBinder when run, and call that class's bindToContainer.
 * The second constructor fixes kind at 3, which takes the default branch: it passes its stored
 * objects to q under the names "open", "error", "close" and "upgrading".
 */
package adapter.gdt.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;

import java.util.List;

public final class NativeAdBindTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object activity;
    public final Object container;
    public final Object views;
    public final Object clickViews;
    public final Object creativeViews;
    public final Object function;

    /**
     * The binder source is kept unconverted; the conversion happens inside run, on whichever
     * thread executes the task.
     */
    public NativeAdBindTask(AdnAdapterBaseFunction target, Activity activity, ViewGroup container, List views, List clickViews, List creativeViews, Object function, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
        this.container = container;
        this.views = views;
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        this.function = function;
    }

    /**
     * Reuses the bind fields for unrelated values: activity holds the array, and container, views,
     * clickViews, creativeViews, function and target hold the other arguments. Only kind 3 reads
     * them this way.
     */
    public NativeAdBindTask(q7.n_2[] outputView, q7.h_2 p, q7.i input, q7.b_2 interactionAdListener, q7.k_2 actionBaseView, q7.b_2 function, o7.d_2 callback) {
        this.kind = 3;
        this.activity = outputView;
        this.container = p;
        this.views = input;
        this.clickViews = interactionAdListener;
        this.creativeViews = actionBaseView;
        this.function = function;
        this.target = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MediationViewBinder binder = GdtMediationUtil.toViewBinder(AdnAdapterBridgeWrapper.covertToFunction(this.function));
                ((GdtNativeUnifiedAd)this.target).bindToContainer((Activity)this.activity, (ViewGroup)this.container, (List)this.views, (List)this.clickViews, (List)this.creativeViews, binder);
                return;
            case 1:
                MediationViewBinder binder2 = GdtMediationUtil.toViewBinder(AdnAdapterBridgeWrapper.covertToFunction(this.function));
                ((GdtNativeUnifiedAdLegacy)this.target).bindToContainer((Activity)this.activity, (ViewGroup)this.container, (List)this.views, (List)this.clickViews, (List)this.creativeViews, binder2);
                return;
            case 2:
                MediationViewBinder binder3 = GdtMediationUtil.toViewBinder(AdnAdapterBridgeWrapper.covertToFunction(this.function));
                ((GdtNativeAdVariant)this.target).bindToContainer((Activity)this.activity, (ViewGroup)this.container, (List)this.views, (List)this.clickViews, (List)this.creativeViews, binder3);
                return;
            default:
                // Only element 0 of the array is used, so it must be non-empty.
                q7.n_2[] listeners = (q7.n_2[])this.activity;
                listeners[0].q("open", (q7.h_2)this.container);
                listeners[0].q("error", (q7.i)this.views);
                listeners[0].q("close", (q7.b_2)this.clickViews);
                q7.b_2 closeListener = (q7.b_2)this.function;
                G3.c_2 emitter = (q7.k_2)this.creativeViews;
                emitter.q("close", closeListener);
                emitter.q("upgrading", (o7.d_2)this.target);
        }
    }

}
