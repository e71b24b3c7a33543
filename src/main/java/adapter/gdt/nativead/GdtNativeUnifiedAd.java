/*
 * Adapts a self-rendered NativeUnifiedADData ad to the mediation layer. call converts the ValueSet
 * and forwards it to applyFunction, which branches on an integer code. Playback, download,
 * feedback, destroy, win and status requests run inline, or, when isAsync is set, go through
 * AdTaskExecutor as NativeAdActionTask, UnifiedAdStatusCallable or NativeAdBindTask.
 * bindToContainer wraps the developer's views in a NativeAdContainer, binds the CTA and media
 * views, then binds the ad and sets an AdCallbackAdapter event listener. getMediaView creates one
 * MediaView lazily. Its NativeAdLayoutListener binds video once the view is visible, reading
 * videoOption and eventListener at that moment.
 */
package adapter.gdt.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.R_2;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import app.ads.adapter.AdCallbackAdapter;
import bidding.LossNotificationTask;
import app.callback.CallbackRouter;

public final class GdtNativeUnifiedAd extends MediationNativeAd {
    public NativeUnifiedADData unifiedAd;
    public volatile boolean destroyed;
    public boolean isAsync;
    /**
     * Needed by getMediaView, by code 8267 and by code 6164; while it is null, those paths produce
     * no view or bitmap.
     */
    public Context context;
    public MediaView mediaView;
    public CallbackRouter eventListener;
    public VideoOption videoOption;

    public GdtNativeUnifiedAd(MediationAdLoaderBaseFunction base, Function function) {
        super(base, function);
    }

    /**
     * Requires a non-null container, whose child count and context are read. The merge of
     * nonInteractionViews and the bid price step both happen before the early return on a null ad.
     */
    public final void bindToContainer(Context context, ViewGroup container, List clickableViews, List creativeViews, List nonInteractionViews, MediationViewBinder binder) {
        if (nonInteractionViews != null) {
            // Non-interaction views are appended to the creative list, which is created when
            // missing; for example, a null creative list with [a, b] becomes [a, b]. A list passed
            // in by the caller is modified in place.
            if (creativeViews == null) {
                creativeViews = new ArrayList();
            }
            creativeViews.addAll(nonInteractionViews);
        }
        List creativeViewsFinal = creativeViews;
        if (this.isServerBidding() && this.unifiedAd != null) {
            this.unifiedAd.setBidECPM(this.unifiedAd.getECPM());
        }
        if (this.unifiedAd == null) {
            return;
        }
        Context unifiedAdContext = context;
        // With no context given, the container's own context is used both for a new
        // NativeAdContainer and for bindAdToView.
        if (context == null) {
            unifiedAdContext = container.getContext();
        }
        NativeAdContainer adContainer;
        // A NativeAdContainer as first child means an earlier bind already wrapped this container,
        // so it is reused and stripped back to the developer's own views.
        if (container.getChildCount() != 0 && container.getChildAt(0) instanceof NativeAdContainer) {
            adContainer = (NativeAdContainer)container.getChildAt(0);
            // keep only the views tagged as developer views inside the existing container
            int i = 0;
            // The index advances only when a view is kept, because a removal shifts later children
            // down. For example, [dev, other, dev2]: dev is kept (i=1), other is removed leaving
            // [dev, dev2], dev2 is kept (i=2), and the loop ends.
            while (i < adContainer.getChildCount()) {
                View sub = adContainer.getChildAt(i);
                if (sub != null) {
                    Object tag = sub.getTag(R_2.id.tt_mediation_gdt_developer_view_tag_key);
                    // Only a view whose tag is the exact String "tt_gdt_developer_view" survives;
                    // that tag is applied when views are first moved in below.
                    if (tag == null || !(tag instanceof String) || !"tt_gdt_developer_view".equals(tag)) {
                        adContainer.removeView(sub);
                        continue;
                    }
                    ++i;
                    continue;
                }
                ++i;
            }
        } else {
            // move the developer's views into a new ad container
            adContainer = new NativeAdContainer(unifiedAdContext);
            adContainer.setTag(R_2.id.tt_mediation_gdt_developer_view_root_tag_key, "tt_gdt_developer_view_root");
            // Child 0 is taken each time because removeViewInLayout shifts the rest down, so the
            // loop ends when the container is empty. Each moved view keeps its own layout params
            // and gets the developer tag, so a later rebind keeps it.
            while (container.getChildCount() > 0) {
                View temp = container.getChildAt(0);
                temp.setTag(R_2.id.tt_mediation_gdt_developer_view_tag_key, "tt_gdt_developer_view");
                container.removeViewInLayout(temp);
                adContainer.addView(temp, temp.getLayoutParams());
            }
            container.removeAllViews();
            // The new container fills the parent (-1 is MATCH_PARENT for both width and height).
            container.addView(adContainer, -1, -1);
        }
        if (binder == null) {
            // Without a binder, the creative list doubles as the CTA views, and only when the ad
            // has CTA text.
            if (creativeViewsFinal != null && !TextUtils.isEmpty(this.unifiedAd.getCTAText())) {
                this.unifiedAd.bindCTAViews(creativeViewsFinal);
            }
        } else {
            FrameLayout mediaViewParent;
            // The media view is placed only for image mode 5; the view found by mediaViewId must
            // be a FrameLayout or the cast fails.
            if ((mediaViewParent = (FrameLayout)container.findViewById(binder.mediaViewId)) != null && this.getImageMode() == 5) {
                // getMediaView detaches the view from any earlier parent, so it can be added here
                // again on a rebind.
                MediaView mv2 = this.getMediaView();
                mediaViewParent.removeAllViews();
                mediaViewParent.addView(mv2, -1, -1);
            }
            if (!TextUtils.isEmpty(this.unifiedAd.getCTAText())) {
                View ctaView = container.findViewById(binder.callToActionId);
                ArrayList<View> ctaViews = new ArrayList<>();
                ctaViews.add(ctaView);
                this.unifiedAd.bindCTAViews(ctaViews);
            }
        }
        // Binding happens only after the container tree is final, and the event listener is set
        // after binding.
        this.unifiedAd.bindAdToView(unifiedAdContext, adContainer, null, clickableViews, creativeViewsFinal);
        this.unifiedAd.setNativeAdEventListener(new AdCallbackAdapter(this, 17));
    }

    public final String fetchRequestId() {
        try {
            NativeUnifiedADData adData = this.unifiedAd;
            if (adData != null) {
                Object rawReqId = adData.getExtraInfo().get("request_id");
                if (rawReqId != null) {
                    return rawReqId.toString();
                }
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    @Override
    public final Object applyFunction(int code, SparseArray valueSet, Class valueType) {
        // Each async branch posts a NativeAdActionTask whose kind selects the same SDK call as the
        // inline branch: 0 resume, 1 pauseVideo, 2 destroy, 3 pauseAppDownload, 4
        // resumeAppDownload, 5 win notice, 6 negativeFeedback.
        if (code==8148) {
            if (!this.isAsync) {
                if (this.unifiedAd != null) {
                    this.unifiedAd.resume();
                }
            } else {
                AdTaskExecutor.post(new NativeAdActionTask(this, 0));
            }
        } else if (code==8149) {
            if (!this.isAsync) {
                if (this.unifiedAd != null) {
                    this.unifiedAd.pauseVideo();
                }
            } else {
                AdTaskExecutor.post(new NativeAdActionTask(this, 1));
            }
        } else if (code==8109) {
            this.destroyed = true;
            // destroyed is set first, so code 8120 reports true before the main-looper destroy
            // task runs.
            new Handler(Looper.getMainLooper()).post(new NativeAdActionTask(this, 2));
        } else {
            if (code==8120) {
                return this.destroyed;
            }
            if (code==8191) {
                if (!this.isAsync) {
                    if (this.unifiedAd != null) {
                        this.unifiedAd.pauseAppDownload();
                    }
                } else {
                    AdTaskExecutor.post(new NativeAdActionTask(this, 3));
                }
            } else if (code==8192) {
                if (!this.isAsync) {
                    if (this.unifiedAd != null) {
                        this.unifiedAd.resumeAppDownload();
                    }
                } else {
                    AdTaskExecutor.post(new NativeAdActionTask(this, 4));
                }
            } else if (code==8121) {
                // Status is 2 for a present, valid ad and 4 otherwise. In the async case, a null
                // result, a failure, or passing the 500 ms wait also gives 4.
                int status;
                if (!this.isAsync) {
                    if (this.unifiedAd != null && this.unifiedAd.isValid()) {
                        status = 2;
                    } else {
                        status = 4;
                    }
                } else {
                    Future now = AdTaskExecutor.submit(new UnifiedAdStatusCallable(this, 1));
                    try {
                        Integer result = (Integer) now.get(500, TimeUnit.MILLISECONDS);
                        if (result == null) {
                            result = 4;
                        }
                        status = result;
                    } catch (Exception e) {
                        e.printStackTrace();
                        status = 4;
                    }
                }
                return this.isReadyStatusForProto2(status, valueSet, valueType);
            }
            if (code==8142) {
                if (this.unifiedAd != null) {
                    try {
                        if (this.isAsync) {
                            AdTaskExecutor.execute(new NativeAdActionTask(this, 5));
                        } else {
                            this.unifiedAd.sendWinNotification((int) this.getCpm());
                        }
                    } catch (Exception ignore) {
                        // ignored
                    }
                }
            } else if (code==8144) {
                // The same loss flow as for express ads, except that LossNotificationTask is given
                // 4 instead of 3.
                Map<String, Object> map = MediationValueUtil.objectValue(valueSet.get(8006), Map.class, null);
                if (map != null && this.unifiedAd != null) {
                    try {
                        int lossCode = GdtMediationUtil.getLossReason(map.get("bidding_lose_reason"));
                        if (lossCode != -1) {
                            if (this.isAsync) {
                                AdTaskExecutor.execute(new LossNotificationTask(lossCode, 4, this));
                            } else {
                                this.unifiedAd.sendLossNotification(0, lossCode, null);
                            }
                        }
                    }
                    catch (Exception e) {
                        // ignored
                    }
                }
            } else if (code==8194) {
                if (!this.isAsync) {
                    if (this.unifiedAd != null) {
                        this.unifiedAd.negativeFeedback();
                    }
                } else {
                    AdTaskExecutor.post(new NativeAdActionTask(this, 6));
                }
            } else if (code==8159) {
                // Bind arguments come from keys 20033 and 8067 to 8071; a missing or mistyped
                // entry becomes null.
                Activity act = MediationValueUtil.<Activity>objectValue(valueSet.get(20033),Activity.class,null);
                ViewGroup container = MediationValueUtil.<ViewGroup>objectValue(valueSet.get(8067),ViewGroup.class,null);
                List clickViews = MediationValueUtil.<List>objectValue(valueSet.get(8068),List.class,null);
                List creativeViews = MediationValueUtil.<List>objectValue(valueSet.get(8069),List.class,null);
                List nonInteractionViews = MediationValueUtil.<List>objectValue(valueSet.get(8070),List.class,null);
                Object gdtData = MediationValueUtil.<Object>objectValue(valueSet.get(8071),Object.class,null);
                // The inline path converts gdtData to a view binder now. NativeAdBindTask kind 0
                // does the same conversion only when it runs, and passes the three view lists back
                // in this same order.
                if (!this.isAsync) {
                    this.bindToContainer(act, container, clickViews, creativeViews, nonInteractionViews, GdtMediationUtil.toViewBinder(AdnAdapterBridgeWrapper.covertToFunction(gdtData)));
                } else {
                    AdTaskExecutor.post(new NativeAdBindTask(this, act, container, clickViews, creativeViews, nonInteractionViews, gdtData, 0));
                }
            } else if (code==8147) {
                if (!this.isAsync) {
                    return this.fetchRequestId();
                }
                Future now = AdTaskExecutor.submit(new UnifiedAdStatusCallable(this, 0));
                try {
                    return (String) now.get(500, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return null;
            } else if (code==8267) {
                if (this.context != null) {
                    // Returns the bundled logo bitmap; with no context, control falls through to
                    // checkClassType.
                    return BitmapFactory.decodeResource(this.context.getResources(), R_2.drawable.tt_gdt_logo);
                }
            } else if (code==6164) {
                if (this.context != null) {
                    return this.getMediaView();
                }
                return null;
            }
        }
        return MediationValueUtil.checkClassType(valueType);
    }

    /**
     * Creates at most one MediaView per ad, filling its parent, and registers the layout listener
     * only at creation. Each call detaches the view from its current parent so the caller can add
     * it. With no context, the method returns null.
     */
    public final MediaView getMediaView() {
        if (this.context != null) {
            if (this.mediaView == null) {
                this.mediaView = new MediaView(this.context);
                this.mediaView.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
                if (this.mediaView.getViewTreeObserver() != null) {
                    this.mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new NativeAdLayoutListener(this, 0));
                }
            }
            if (this.mediaView != null && this.mediaView.getParent() != null) {
                ((ViewGroup)this.mediaView.getParent()).removeView(this.mediaView);
            }
            return this.mediaView;
        }
        return null;
    }

    @Override
    public final Object call(int code, ValueSet valueSet, Class valueType) {
        return applyFunction(code, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), valueType);
    }
}
