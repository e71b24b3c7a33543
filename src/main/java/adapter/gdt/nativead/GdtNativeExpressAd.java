/*
 * Adapts a NativeExpressADView to the mediation layer. call turns the incoming ValueSet into a
 * SparseArray and passes it to applyFunction, which branches on an integer code to render the ad,
 * hand out the view, destroy it, report the destroyed flag, send win or loss notices, or read the
 * request id. When isAsync is set, the SDK calls are handed to AdTaskExecutor as
 * NativeExpressAdTask, AdCallable or LossNotificationTask objects instead of being made inline.
 * Any code that returns nothing ends at MediationValueUtil.checkClassType(valueType).
 */
package adapter.gdt.nativead;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import bidding.LossNotificationTask;
import tasks.AdCallable;

public final class GdtNativeExpressAd extends MediationNativeAd {
    public NativeExpressADView expressAd;
    public NativeExpressAdRegistry registry;
    public boolean isAsync;
    /**
     * Volatile so that a read through code 8120 sees the write made by code 8109 even when the two
     * calls come from different threads.
     */
    public volatile boolean destroyed;

    public GdtNativeExpressAd(MediationAdLoaderBaseFunction base, Function function) {
        super(base, function);
    }

    @Override
    public final Object applyFunction(int code, SparseArray valueSet, Class valueType) {
        // Code 6083 renders the ad: the async path posts NativeExpressAdTask kind 0, and the
        // inline path renders only when a view exists.
        if (code == 6083) {
            if (this.isAsync) {
                AdTaskExecutor.post(new NativeExpressAdTask(this, 0));
            } else if (this.expressAd != null) {
                this.expressAd.render();
            }
        }
        else {
            if (code == 6081) {
                // Under server bidding, the view's own eCPM is set as its bid price before the
                // view is returned.
                if (this.isServerBidding()) {
                    this.expressAd.setBidECPM(this.expressAd.getECPM());
                }
                return this.expressAd;
            }
            if (code == 8135) {
                return Boolean.TRUE;
            }
            if (code == 8109) {
                // The flag is set before any teardown, so code 8120 reports true at once. This
                // branch does not return, so control runs through the later code checks and ends
                // at checkClassType.
                this.destroyed = true;
                // viewMap is a static map on NativeExpressAdRegistry; the null check covers the
                // case where it was never created.
                HashMap viewMap = NativeExpressAdRegistry.viewMap;
                if (viewMap != null) {
                    viewMap.remove(this.expressAd);
                }
                // The actual teardown, NativeExpressAdTask kind 1, is posted to the main looper
                // rather than run on the calling thread.
                new Handler(Looper.getMainLooper()).post(new NativeExpressAdTask(this, 1));
            }
            if (code == 8120) {
                return this.destroyed;
            }
            if (code == 8142) {
                if (this.expressAd != null) {
                    try {
                        if (this.isAsync) {
                            AdTaskExecutor.execute(new NativeExpressAdTask(this, 2));
                        } else {
                            // The cpm is cast to int, which truncates; for example 12.9 is sent as
                            // 12. Exceptions from either path are swallowed.
                            this.expressAd.sendWinNotification((int) this.getCpm());
                        }
                    }
                    catch (Exception e) {
                        // ignored
                    }
                }
            }
            if (code == 8147) {
                if (this.isAsync) {
                    // Waits at most 500 ms for the request id; a timeout or any other failure
                    // prints the stack trace and returns null.
                    Future now = AdTaskExecutor.submit(new AdCallable(this, 1));
                    try {
                        return (String) now.get(500, TimeUnit.MILLISECONDS);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                } else {
                    return fetchRequestId();
                }
            }
            if (code == 8144) {
                // The bidding result map is read from key 8006; a missing value or a non-map value
                // gives null, and then no notice is sent.
                Map<String, Object> map = MediationValueUtil.objectValue(valueSet.get(8006), Map.class, null);
                if (map != null && this.expressAd != null) {
                    try {
                        int lossCode = GdtMediationUtil.getLossReason(map.get("bidding_lose_reason"));
                        // When getLossReason returns -1, no loss notice is sent.
                        if (lossCode != -1) {
                            if (this.isAsync) {
                                AdTaskExecutor.execute(new LossNotificationTask(lossCode, 3, this));
                            } else {
                                expressAd.sendLossNotification(0, lossCode, null);
                            }
                        }
                    }
                    catch (Exception e) {
                        // ignored
                    }
                }
            }
        }
        return MediationValueUtil.checkClassType(valueType);
    }

    /**
     * Reads "request_id" from the ad's extra info and returns it as a string; a missing view, a
     * missing key or any throwable gives null.
     */
    public final String fetchRequestId() {
        try {
            LADI adData = this.expressAd;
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
    public final Object call(int code, ValueSet valueSet, Class valueType) {
        // Single entry point for the mediation layer; all dispatch happens in applyFunction.
        return applyFunction(code, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), valueType);
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
