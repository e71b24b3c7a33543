// Stand-in for appcompat ViewUtils' private reflection cache (appcompat keeps it private).
package viewutil;

import java.lang.reflect.Method;

public final class ViewUtilsCompat {
    public static boolean initialized;
    public static Method computeFitSystemWindowsMethod;

    private ViewUtilsCompat() {
    }
}
