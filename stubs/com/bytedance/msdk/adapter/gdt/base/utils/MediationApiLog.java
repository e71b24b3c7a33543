// Stand-in for the GroMore GDT adapter's log (SDK not served).
package com.bytedance.msdk.adapter.gdt.base.utils;

import app.logging.Logger2;

public final class MediationApiLog {
    private MediationApiLog() {
    }

    public static void i(String tag, String message) {
        Logger2.log(tag + ": " + message);
    }
}
