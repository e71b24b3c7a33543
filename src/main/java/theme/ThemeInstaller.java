package theme;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * The screens' status bar: transparent over the content, with dark icons on the light pages.
 */
public final class ThemeInstaller {
    private ThemeInstaller() {
    }

    public static void install(Activity activity) {
        BarUtils.transparentStatusBar(activity);
        BarUtils.setStatusBarLightMode(activity, true);
    }
}
