// Stand-in for the GroMore GDT adapter's init config (SDK not served): the callback init events go to.
package com.bytedance.msdk.adapter.gdt.base.config;

import android.util.SparseArray;

import java.util.function.Function;

public class MediationInitConfig {
    private Function<SparseArray<Object>, Object> initCallback;

    public Function<SparseArray<Object>, Object> getInitCallback() {
        return initCallback;
    }
}
