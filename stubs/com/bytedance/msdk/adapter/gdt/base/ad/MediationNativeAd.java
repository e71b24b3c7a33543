// Stand-in for the GroMore GDT adapter's native ad base (SDK not served): the video events it reports.
package com.bytedance.msdk.adapter.gdt.base.ad;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;

public class MediationNativeAd extends MediationBaseAdBridge {
    public MediationAdLoaderBaseFunction adLoader;

    public MediationNativeAd() {
    }

    public MediationNativeAd(MediationAdLoaderBaseFunction base, java.util.function.Function function) {
        this.adLoader = base;
        this.mGMAd = function;
    }

    public boolean isServerBidding() {
        return adLoader != null && adLoader.isServerBidding();
    }

    /** Handles one request code; the base handles none and answers the type's default value. */
    public Object applyFunction(int code, SparseArray<Object> valueSet, Class<?> valueType) {
        return MediationValueUtil.checkClassType(valueType);
    }

    public Object call(int code, ValueSet valueSet, Class<?> valueType) {
        return applyFunction(code, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), valueType);
    }

    public ValueSet values() {
        return null;
    }

    public void notifyOnVideoStart() {
    }

    public void notifyOnVideoPause() {
    }

    public void notifyOnVideoResume() {
    }

    public void notifyOnVideoComplete() {
    }

    public void notifyOnVideoError(int code, String message) {
    }

    public void notifyOnClickAd() {
    }
}
