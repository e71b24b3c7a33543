// Stand-in for the GroMore GDT adapter's MediationValueUtil (not served here) as adapter.gdt.nativead.GdtNativeExpressAd uses it.
package com.bytedance.msdk.adapter.gdt.base.utils;

public final class MediationValueUtil {
    private MediationValueUtil() {
    }

    public static <T> T objectValue(Object value, Class<T> type, T defaultValue) {
        if (value != null && type != null && type.isInstance(value)) {
            return type.cast(value);
        }
        return defaultValue;
    }

    /** The default value for a requested result type: false or zero for the boxed primitives, else null. */
    public static Object checkClassType(Class<?> type) {
        if (type == Boolean.class || type == boolean.class) {
            return Boolean.FALSE;
        }
        if (type == Integer.class || type == int.class) {
            return 0;
        }
        if (type == Long.class || type == long.class) {
            return 0L;
        }
        if (type == Double.class || type == double.class) {
            return 0.0d;
        }
        if (type == Float.class || type == float.class) {
            return 0.0f;
        }
        return null;
    }
}
