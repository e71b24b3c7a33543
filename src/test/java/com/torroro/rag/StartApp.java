package com.torroro.rag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start"): brings up the backend stand-in, starts the app from the manifest's
 * launcher, lets the app's own code lead (Welcome, Protocol on a first run, Main), then prints the texts and
 * controls of the screen reached and writes it to target/start-screen.png. The app's files folder is
 * target/start-files (or -Dstart.files), so a second run finds what the first one stored.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartApp.DeviceStorage.class)
public class StartApp {

    /** The device's storage: the app's files folder survives between runs. */
    @Implements(className = "android.app.ContextImpl")
    public static class DeviceStorage extends ShadowContextImpl {
        @Implementation
        protected File getFilesDir() {
            File dir = new File(System.getProperty("start.files", "target/start-files")).getAbsoluteFile();
            dir.mkdirs();
            return dir;
        }
    }

    @Test
    public void start() throws Exception {
        BackendServer.start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = follow(launch);
            // -Dstart.press=a,b: the user taps the controls with these texts, in order, and the app goes on.
            for (String text : System.getProperty("start.press", "").split(",")) {
                if (!text.isEmpty()) {
                    System.out.println("--- press " + text);
                    View tapped = find(screen.getWindow().getDecorView(), text);
                    while (!tapped.isClickable() && tapped.getParent() instanceof View) {
                        tapped = (View) tapped.getParent();   // the touch goes to the clickable view the text lies in
                    }
                    tapped.performClick();
                    screen = settle(screen);
                }
            }
            System.out.println("=== Screen: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView(), "");
            View decor = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("start.png", "target/start-screen.png")).getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("=== PNG: " + png);
        } finally {
            BackendServer.stop();
        }
    }

    /** Starts the intent's activity and each one the app starts next, until the app stays on a screen. */
    static Activity follow(Intent intent) throws Exception {
        return settle(start(intent));
    }

    static Activity settle(Activity current) throws Exception {
        for (int quiet = 0; quiet < 40; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                quiet++;
                continue;
            }
            quiet = 0;
            System.out.println("--- " + current.getClass().getSimpleName() + " starts " + next.getComponent().getClassName());
            current = start(next);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** One line per visible text or control, indented by depth. */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = null;
        if (view instanceof CheckBox) {
            line = "[CheckBox " + (((CheckBox) view).isChecked() ? "x" : " ") + "] " + ((CheckBox) view).getText();
        } else if (view instanceof Button) {
            line = "[Button] " + ((Button) view).getText();
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line = (view.isClickable() ? "[Link] " : "") + ((TextView) view).getText();
        } else if (view instanceof ImageButton) {
            line = "[ImageButton] " + view.getContentDescription();
        } else if (view.isClickable() && !(view instanceof ViewGroup)) {
            line = "[" + view.getClass().getSimpleName() + "]";
        }
        if (line != null) {
            System.out.println(indent + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + (line != null ? "  " : ""));
            }
        }
    }
}
